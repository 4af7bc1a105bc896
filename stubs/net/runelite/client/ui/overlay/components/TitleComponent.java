/* Stand-in for the client's TitleComponent: one centred text in its colour, null drawn as empty. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import lombok.Builder;
import lombok.Setter;
import net.unethicalite.client.Static;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;
	@Setter
	private Dimension preferredSize;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		final String title = text == null ? "" : text;
		final FontMetrics metrics = graphics.getFontMetrics();
		// No default colour here; RuneLite's TitleComponent defaults to white.
		graphics.setColor(color);
		graphics.drawString(title, (preferredSize.width - metrics.stringWidth(title)) / 2, metrics.getAscent());
		Static.getClient().drawn.add(title);
		return new Dimension(preferredSize.width, metrics.getHeight());
	}
}
