/* Stand-in for the client's OverlayUtil: draws text with a shadow and notes it in the client's drawn text. */
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;

import net.runelite.api.Point;
import net.unethicalite.client.Static;

public class OverlayUtil
{
	public static void renderTextLocation(Graphics2D graphics, Point location, String text, Color color)
	{
		// RuneLite returns early on null or empty text; this stub draws it anyway.
		graphics.setColor(Color.BLACK);
		graphics.drawString(text, location.getX() + 1, location.getY() + 1);
		graphics.setColor(color);
		graphics.drawString(text, location.getX(), location.getY());
		Static.getClient().drawn.add(text);
	}
}
