package editor;

import com.threed.jpct.FrameBuffer;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Shows the frame buffer and holds the side and transform panels, which place themselves by their
 * own bounds (null layout). It takes the key focus for the camera keys.
 */
public class RenderPanel extends JPanel {

	private final FrameBuffer buffer;

	protected RenderPanel(FrameBuffer buffer) {
		this.buffer = buffer;
		setLayout(null);
		setPreferredSize(new Dimension(buffer.getWidth(), buffer.getHeight()));
		setFocusable(true);
	}

	@Override
	protected void paintComponent(Graphics g) {
		buffer.display(g);
	}
}
