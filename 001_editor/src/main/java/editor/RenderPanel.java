package editor;

import com.threed.jpct.FrameBuffer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Shows the frame buffer and holds the side and transform panels, which place themselves by their
 * own bounds (null layout). It takes the key focus for the camera keys when clicked, and Escape,
 * wherever the focus is in the window, goes to its key listeners.
 */
public class RenderPanel extends JPanel {

	private final FrameBuffer buffer;

	protected RenderPanel(FrameBuffer buffer) {
		this.buffer = buffer;
		setLayout(null);
		setPreferredSize(new Dimension(buffer.getWidth(), buffer.getHeight()));
		setFocusable(true);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				requestFocusInWindow();
			}
		});
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
		getActionMap().put("escape", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				KeyEvent escape = new KeyEvent(RenderPanel.this, KeyEvent.KEY_PRESSED, e.getWhen(), 0,
						KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
				for (KeyListener l : getKeyListeners())
					l.keyPressed(escape);
			}
		});
	}

	@Override
	protected void paintComponent(Graphics g) {
		buffer.display(g);
	}
}
