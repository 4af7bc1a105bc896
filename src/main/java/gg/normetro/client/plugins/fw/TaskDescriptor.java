package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task to the {@link TaskManager}: higher priorities run first in each pass,
 * a blocking task that acted ends the pass, and a registered task gets the EventBus's events.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDescriptor
{
	String name();

	int priority() default 0;

	boolean blocking() default false;

	/**
	 * Read only when the plug-in starts; a change takes effect on the next start.
	 */
	boolean register() default false;
}
