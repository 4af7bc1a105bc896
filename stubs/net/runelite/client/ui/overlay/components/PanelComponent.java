/* Stand-in for the client's PanelComponent: a background with its children drawn one under another. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class PanelComponent implements LayoutableRenderableEntity
{
	private static final int BORDER = 4;

	@Getter
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();

	@Setter
	private Dimension preferredSize = new Dimension(130, 0);

	@Override
	public Dimension render(Graphics2D graphics)
	{
		final int lineHeight = graphics.getFontMetrics().getHeight();
		// Height assumes one font line per child; RuneLite sums the heights the children render.
		final Dimension size = new Dimension(preferredSize.width, children.size() * lineHeight + 2 * BORDER);
		graphics.setColor(new Color(0, 0, 0, 156));
		graphics.fillRect(0, 0, size.width, size.height);

		int y = BORDER;
		for (LayoutableRenderableEntity child : children)
		{
			child.setPreferredSize(new Dimension(size.width - 2 * BORDER, 0));
			graphics.translate(BORDER, y);
			final int height = child.render(graphics).height;
			graphics.translate(-BORDER, -y);
			y += height;
		}
		return size;
	}
}
