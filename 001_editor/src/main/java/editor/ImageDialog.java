/*
 * Edits one ImageData through a fixed-layout Swing dialog. The caller sets the image through the
 * constructor or setImage, calls fillProperties to copy its values into the fields, then shows the
 * dialog. Save parses every field back into the image through setProperties and passes the new
 * name to EditorWorld; Cancel only hides the dialog. The switch and Replace buttons act
 * differently: they change the image at once, so Cancel does not undo them.
 */
package editor;

import com.bravirio.editor.ImageData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class ImageDialog extends JDialog {

	private EditorWorld ew;
	private ImageData image;
	/**
	 * Mirrors image.isDisplayed(); fillProperties sets it and the switch button flips it. It
	 * starts false while the button reads "Switch Off", so the two disagree until fillProperties
	 * runs.
	 */
	private boolean imageActive = false;

	private JLabel nameLbl;
	private JButton switchBtn;

	private JLabel positionLbl;
	private JLabel originPositionLbl;
	private JLabel originSizeLbl;
	private JLabel displaySizeLbl;
	private JLabel transparencyLbl;

	private JTextField nameTf;
	private JTextField posXTf;
	private JTextField posYTf;

	private JTextField originPositionXTf;
	private JTextField originPositionYTf;

	private JTextField originSizeXTf;
	private JTextField originSizeYTf;

	private JTextField displaySizeXTf;
	private JTextField displaySizeYTf;

	private JTextField transparencyTf;

	private JLabel filePathLbl;
	private JButton filePathBtn;
	private JTextField filePathTf;

	private JButton btnSave;
	private JButton btnCancel;

	/**
	 * Scratch value reused for each component's preferred size while it is placed; it carries
	 * nothing between calls.
	 */
	private Dimension size;

	public ImageDialog(EditorWorld eWorld, ImageData imageData) {

		ew = eWorld;
		image = imageData;

		// sets focus to dialog each time created
		this.requestFocus();
		setLayout(new BorderLayout());

		JPanel radioPanel = new JPanel();
		// Null layout: each component gets its place only from a setBounds call below, so a
		// component added without bounds stays zero-sized and is not seen.
		radioPanel.setLayout(null);
		Insets insets = this.getInsets();

		nameLbl = new JLabel("Image Name: ");
		switchBtn = new JButton("Switch Off");

		positionLbl = new JLabel("Image Position on Screen: ");
		displaySizeLbl = new JLabel("Size of Image on Screen: ");
		originPositionLbl = new JLabel("Image Origin on File: ");
		originSizeLbl = new JLabel("Portion of Image File: ");
		transparencyLbl = new JLabel("Transparency Level: ");

		nameTf = new JTextField(10);

		posXTf = new JTextField(4);
		posYTf = new JTextField(4);

		originPositionXTf = new JTextField(4);
		originPositionYTf = new JTextField(4);

		originSizeXTf = new JTextField(4);
		originSizeYTf = new JTextField(4);

		displaySizeXTf = new JTextField(4);
		displaySizeYTf = new JTextField(4);

		transparencyTf = new JTextField(4);

		filePathLbl = new JLabel("Image file:");
		filePathTf = new JTextField(10);
		// The user cannot type here; the path changes only through the Replace button, and
		// setProperties writes this text back into the image.
		filePathTf.setEnabled(false);
		filePathBtn = new JButton("Replace");

		radioPanel.add(nameLbl);
		radioPanel.add(switchBtn);
		radioPanel.add(positionLbl);
		radioPanel.add(originPositionLbl);
		radioPanel.add(originSizeLbl);
		radioPanel.add(displaySizeLbl);
		radioPanel.add(transparencyLbl);
		radioPanel.add(nameTf);
		radioPanel.add(posXTf);
		radioPanel.add(posYTf);
		radioPanel.add(originPositionXTf);
		radioPanel.add(originPositionYTf);
		radioPanel.add(originSizeXTf);
		radioPanel.add(originSizeYTf);
		radioPanel.add(displaySizeXTf);
		radioPanel.add(displaySizeYTf);
		radioPanel.add(transparencyTf);
		radioPanel.add(filePathLbl);
		radioPanel.add(filePathTf);
		radioPanel.add(filePathBtn);

		// Rows sit 30 pixels apart, from y=20 to y=200; labels start at x=10, X fields at 200 and
		// Y fields at 280. Buttons are placed 3 pixels above their row, e.g. 17 on the row at 20.
		size = nameLbl.getPreferredSize();
		nameLbl.setBounds(10 + insets.left, 20 + insets.top, size.width, size.height);
		size = nameTf.getPreferredSize();
		nameTf.setBounds(150 + insets.left, 20 + insets.top, size.width, size.height);
		size = switchBtn.getPreferredSize();
		switchBtn.setBounds(280 + insets.left, 17 + insets.top, size.width, size.height);

		size = positionLbl.getPreferredSize();
		positionLbl.setBounds(10 + insets.left, 50 + insets.top, size.width, size.height);
		size = posXTf.getPreferredSize();
		posXTf.setBounds(200 + insets.left, 50 + insets.top, size.width, size.height);
		size = posYTf.getPreferredSize();
		posYTf.setBounds(280 + insets.left, 50 + insets.top, size.width, size.height);

		size = displaySizeLbl.getPreferredSize();
		displaySizeLbl.setBounds(10 + insets.left, 80 + insets.top, size.width, size.height);
		size = displaySizeXTf.getPreferredSize();
		displaySizeXTf.setBounds(200 + insets.left, 80 + insets.top, size.width, size.height);
		size = displaySizeYTf.getPreferredSize();
		displaySizeYTf.setBounds(280 + insets.left, 80 + insets.top, size.width, size.height);

		size = originPositionLbl.getPreferredSize();
		originPositionLbl.setBounds(10 + insets.left, 110 + insets.top, size.width, size.height);
		size = originPositionXTf.getPreferredSize();
		originPositionXTf.setBounds(200 + insets.left, 110 + insets.top, size.width, size.height);
		size = originPositionYTf.getPreferredSize();
		originPositionYTf.setBounds(280 + insets.left, 110 + insets.top, size.width, size.height);

		size = originSizeLbl.getPreferredSize();
		originSizeLbl.setBounds(10 + insets.left, 140 + insets.top, size.width, size.height);
		size = originSizeXTf.getPreferredSize();
		originSizeXTf.setBounds(200 + insets.left, 140 + insets.top, size.width, size.height);
		size = originSizeYTf.getPreferredSize();
		originSizeYTf.setBounds(280 + insets.left, 140 + insets.top, size.width, size.height);

		size = transparencyLbl.getPreferredSize();
		transparencyLbl.setBounds(10 + insets.left, 170 + insets.top, size.width, size.height);
		size = transparencyTf.getPreferredSize();
		transparencyTf.setBounds(200 + insets.left, 170 + insets.top, size.width, size.height);

		size = filePathLbl.getPreferredSize();
		filePathLbl.setBounds(10 + insets.left, 200 + insets.top, size.width, size.height);
		size = filePathTf.getPreferredSize();
		filePathTf.setBounds(150 + insets.left, 200 + insets.top, size.width, size.height);
		size = filePathBtn.getPreferredSize();
		filePathBtn.setBounds(280 + insets.left, 197 + insets.top, size.width, size.height);

		btnSave = new JButton("Save");
		btnCancel = new JButton("Cancel");

		JPanel bp = new JPanel();
		bp.add(btnSave);
		bp.add(btnCancel);

		radioPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		bp.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

		// "Last" is BorderLayout's page-end position, so the Save/Cancel row sits below the form
		// panel.
		this.getContentPane().add(radioPanel, "Center");
		this.getContentPane().add(bp, "Last");

		this.pack();
		this.setResizable(false);

		filePathBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// The chooser opens in EditorMenu.defaultFilePath; nothing changes unless the user
				// approves a file.
				JFileChooser fc = new JFileChooser(EditorMenu.defaultFilePath);
				int returnVal = fc.showDialog(ImageDialog.this, "Select New Image File for GUI");
				if (returnVal == JFileChooser.APPROVE_OPTION) {

					File file = fc.getSelectedFile();
					System.out.println("Opening: " + file.getAbsolutePath() + ".");
					// EditorWorld swaps the file at once. The field is then refreshed from the
					// image's stored file name, not the chosen one, so it shows whatever
					// replaceImage recorded.
					ew.replaceImage(image, file.getAbsolutePath(), file.getName());
					filePathTf.setText(image.getFileName());
				}
			}
		});

		switchBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// Flips visibility and applies it to the image immediately; the button then names
				// the next action, so a hidden image shows "Switch On".
				if (imageActive) {

					imageActive = false;
					image.setDisplay(imageActive);
					switchBtn.setText("Switch On");
				} else if (!imageActive) {

					imageActive = true;
					image.setDisplay(imageActive);
					switchBtn.setText("Switch Off");
				}
			}
		});

		btnSave.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				// The dialog hides once setProperties returns, whether or not every value was
				// applied, because that method catches its own errors.
				setProperties();
				ImageDialog.this.setVisible(false);
			}
		});

		btnCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				ImageDialog.this.setVisible(false);
			}
		});
	}

	/**
	 * Swaps only the edited image; the fields keep the old values until fillProperties is called.
	 */
	public void setImage(ImageData imageData) {

		image = imageData;
	}

	/**
	 * Must run after the image is set and before the dialog is shown. It is the only place that
	 * copies values into the fields and matches imageActive with the button text.
	 */
	public void fillProperties() {

		this.setTitle("GUI Image Properties");

		if (image.isDisplayed()) {

			imageActive = true;
			switchBtn.setText("Switch Off");
		} else {

			imageActive = false;
			switchBtn.setText("Switch On");
		}

		nameTf.setText(image.getName());

		posXTf.setText(Integer.toString(image.getPositionX()));
		posYTf.setText(Integer.toString(image.getPositionY()));

		displaySizeXTf.setText(Integer.toString(image.getDisplaySizeX()));
		displaySizeYTf.setText(Integer.toString(image.getDisplaySizeY()));
		originPositionXTf.setText(Integer.toString(image.getOriginPositionX()));
		originPositionYTf.setText(Integer.toString(image.getOriginPositionY()));

		originSizeXTf.setText(Integer.toString(image.getOriginSizeX()));
		originSizeYTf.setText(Integer.toString(image.getOriginSizeY()));

		transparencyTf.setText(Integer.toString(image.getTransparency()));
		filePathTf.setText(image.getFileName());
	}

	public void setProperties() {

		// Setters run in this order, and a parse failure stops at the failing one. With posXTf set
		// to "12a", the name is already stored but position, origin, sizes, transparency and file
		// name are not, and updateImageName is skipped.
		try {

			image.setName(nameTf.getText());

			image.setImagePosition(true, Integer.parseInt(posXTf.getText()), Integer.parseInt(posYTf.getText()));
			// Reads the Y position back from the image after setting it, so the field shows the
			// value the image kept.
			posYTf.setText(Integer.toString(image.getPositionY()));
			image.setOriginPosition(Integer.parseInt(originPositionXTf.getText()), Integer.parseInt(originPositionYTf
					.getText()));
			image
					.setOriginSize(Integer.parseInt(originSizeXTf.getText()), Integer.parseInt(originSizeYTf.getText()));
			image.setDisplaySize(Integer.parseInt(displaySizeXTf.getText()), Integer.parseInt(displaySizeYTf.getText()));

			image.setTransparency(Integer.parseInt(transparencyTf.getText()));
			image.setFileName(filePathTf.getText());
			// Runs only when every setter above has succeeded, and passes the name the image now
			// holds.
			ew.updateImageName(image.getName());
		} catch (Exception ex) {

			JOptionPane.showMessageDialog(null, "Unable to save properties\nPlease ensure that all values are\nwithin "
				+ "correct ranges", "Save Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
