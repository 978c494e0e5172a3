package editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class HelpDialog extends JDialog {

	JLabel frameLbl;
	JTextField seqTf;
	JButton resetSeqBtn; // "Reset" button
	JButton addKfBtn; // "Add Keyframe Mesh" button

	JButton kfCancelBtn; // button for closing help window

	// text area
	JTextArea ta; // text area for text of help file
	JTextArea ta2;
	JTabbedPane tabbedPane;

	public HelpDialog() {

		requestFocus();
		this.setTitle("braviRio guide"); // set title

		Dimension size = new Dimension();
		Insets insets = this.getInsets();

		this.setLayout(new BorderLayout());

		// container for all our elements
		JPanel picker2 = new JPanel();
		// With a null layout, each child keeps only the bounds set on it explicitly.
		picker2.setLayout(null);

		ta = new JTextArea(5, 50); // text area line length
		ta.setLineWrap(true); // wrap text area
		ta.setEditable(false);

		ta2 = new JTextArea(5, 50); // text area line length
		ta2.setLineWrap(true); // wrap text area
		ta2.setEditable(false);

		// scrollable panel for text area
		JScrollPane scrollPane = new JScrollPane(ta);
		scrollPane.setPreferredSize(new Dimension(280, 500));

		// scrollable panel for text area
		JScrollPane scrollPane2 = new JScrollPane(ta2);
		scrollPane2.setPreferredSize(new Dimension(280, 500));

		resetSeqBtn = new JButton("Reset");
		addKfBtn = new JButton("Add Keyframe Mesh");

		tabbedPane = new JTabbedPane();
		tabbedPane.addTab("Editor", scrollPane);
		tabbedPane.addTab("Project Setup", scrollPane2);

		picker2.add(tabbedPane); // add tabbed pane
		picker2.add(resetSeqBtn);
		picker2.add(addKfBtn);

		// set tabbed pane location and size
		size = tabbedPane.getPreferredSize();
		// The fixed 480x530 size overrides the preferred size read just above.
		tabbedPane.setBounds(5 + insets.left, 5 + insets.top, 480, 530);

		// set text area location and size
		size = scrollPane.getPreferredSize();
		scrollPane.setBounds(10 + insets.left, 10 + insets.top, size.width,
				size.height);

		// Help text is read from files relative to the working directory.
		ta.setText(getFile("data" + File.separator + "editor.txt"));
		ta2.setText(getFile("data" + File.separator + "library.txt"));

		// define done button
		kfCancelBtn = new JButton("Done");
		JPanel bp = new JPanel();
		bp.add(kfCancelBtn);

		this.getContentPane().add(picker2, BorderLayout.CENTER);
		this.getContentPane().add(bp, BorderLayout.PAGE_END);

		this.pack();
		this.setResizable(false);

		// close the dialog when done is pressed
		kfCancelBtn.addActionListener(new ActionListener() {
			// Done disposes the dialog rather than hiding it.
			public void actionPerformed(ActionEvent e) {
				closeThis(); // close GUI
			}
		});

	}

	// close this window
	public void closeThis() {
		this.dispose();
	}

	/**
	 * Each line is prefixed with a newline, so non-empty text starts with a blank line. On any
	 * read error the message is printed and whatever was read so far is returned, or "" if the
	 * file could not be opened.
	 */
	public String getFile(String path) {
		String result = "";
		try {
			BufferedReader br = new BufferedReader(new FileReader(path));
			String line = null;
			while ((line = br.readLine()) != null) {
				result += "\n" + line;
			}
			br.close();
		} catch (Exception ex) {
			System.err.println("Error: " + ex.getMessage());
		}
		return result;
	}

}
