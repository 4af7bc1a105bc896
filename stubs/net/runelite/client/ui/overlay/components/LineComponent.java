/* Stand-in for the client's LineComponent: a left and a right text on one line, null drawn as empty. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import lombok.Builder;
import lombok.Setter;
import net.unethicalite.client.Static;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;
	@Setter
	private Dimension preferredSize;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		final String leftText = left == null ? "" : left;
		final String rightText = right == null ? "" : right;
		final FontMetrics metrics = graphics.getFontMetrics();
		// Always white; RuneLite's builder also takes left and right colours.
		graphics.setColor(Color.WHITE);
		graphics.drawString(leftText, 0, metrics.getAscent());
		graphics.drawString(rightText, preferredSize.width - metrics.stringWidth(rightText), metrics.getAscent());
		Static.getClient().drawn.add(leftText + " " + rightText);
		return new Dimension(preferredSize.width, metrics.getHeight());
	}
}
