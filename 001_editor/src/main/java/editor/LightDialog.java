/*
 * Edits a point light's name, color, attenuation and discard distance in a fixed-layout Swing
 * dialog. It holds both the LightData, which takes the name, and its Light, which takes the color
 * and the two floats. fillProperties copies values into the controls and setProperties writes them
 * back on Save. The color button changes only the preview square, and Cancel hides the dialog
 * without writing anything.
 */
package editor;

import com.bravirio.editor.LightData;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.util.Light;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class LightDialog extends JDialog {

	private EditorWorld ew;

	private LightData ld;
	/**
	 * Taken from lightData.getLight() in the constructor; setLightData does not refresh it, so
	 * moving to another light needs both setLightData and setLight.
	 */
	private Light lgh;
	private JLabel lightNameLbl;
	private JTextField lightNameTf;
	private JLabel lightColorLbl;
	private JLabel lightColorSquare;
	private JButton lightColorBtn;
	private JLabel attenuationLbl;
	private JTextField attenuationTf;
	private JLabel distanceLbl;
	private JTextField distanceTf;
	private JButton btnSave;
	private JButton btnCancel;
	private Dimension size;

	public LightDialog(EditorWorld eWorld, LightData lightData) {

		ew = eWorld;
		ld = lightData;
		lgh = lightData.getLight();

		// requests focus for dialog each time created
		this.requestFocus();

		setLayout(new BorderLayout());

		JPanel radioPanel = new JPanel();
		radioPanel.setLayout(null);
		Insets insets = this.getInsets();

		lightNameLbl = new JLabel("Set Light Name:");
		lightNameTf = new JTextField(10);
		lightColorLbl = new JLabel("Set Light Color: ");

		lightColorSquare = new JLabel("");
		lightColorSquare.setBorder(BorderFactory.createLineBorder(Color.darkGray, 2));
		lightColorSquare.setOpaque(true);
		// Red is only shown until fillProperties sets the light's real color.
		lightColorSquare.setBackground(Color.RED);

		lightColorBtn = new JButton("Pick Color");
		attenuationLbl = new JLabel("Set Attentuation: ");
		attenuationTf = new JTextField(4);

		distanceLbl = new JLabel("Set Discard Distance: ");
		distanceTf = new JTextField(4);

		radioPanel.add(lightNameLbl);
		radioPanel.add(lightNameTf);
		radioPanel.add(lightColorLbl);
		radioPanel.add(lightColorSquare);
		radioPanel.add(lightColorBtn);
		radioPanel.add(attenuationLbl);
		radioPanel.add(attenuationTf);
		radioPanel.add(distanceLbl);
		radioPanel.add(distanceTf);

		size = lightNameLbl.getPreferredSize();
		lightNameLbl.setBounds(10 + insets.left, 10 + insets.top, size.width, size.height);
		size = lightNameTf.getPreferredSize();
		lightNameTf.setBounds(200 + insets.left, 10 + insets.top, size.width, size.height);

		size = lightColorLbl.getPreferredSize();
		lightColorLbl.setBounds(10 + insets.left, 50 + insets.top, size.width, size.height);

		// The size is fixed because an empty label has almost no preferred size of its own.
		size = new Dimension(70, 35);

		lightColorSquare.setBounds(150 + insets.left, 45 + insets.top, size.width, size.height);

		size = lightColorBtn.getPreferredSize();
		lightColorBtn.setBounds(250 + insets.left, 50 + insets.top, size.width, size.height);

		size = attenuationLbl.getPreferredSize();
		attenuationLbl.setBounds(10 + insets.left, 120 + insets.top, size.width, size.height);
		size = attenuationTf.getPreferredSize();
		attenuationTf.setBounds(200 + insets.left, 120 + insets.top, size.width, size.height);

		size = distanceLbl.getPreferredSize();
		distanceLbl.setBounds(10 + insets.left, 190 + insets.top, size.width, size.height);
		size = distanceTf.getPreferredSize();
		distanceTf.setBounds(200 + insets.left, 190 + insets.top, size.width, size.height);

		btnSave = new JButton("Save");
		btnCancel = new JButton("Cancel");

		JPanel bp = new JPanel();
		bp.add(btnSave);
		bp.add(btnCancel);

		radioPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		bp.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

		this.getContentPane().add(radioPanel, "Center");
		this.getContentPane().add(bp, "Last");

		this.pack();
		this.setResizable(false);

		lightColorBtn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The chooser starts at white, not at the current color; cancelling returns null
				// and leaves the square as it was. The choice reaches the light only on Save.
				Color addColor = JColorChooser.showDialog(null, "Select Light Color", Color.white);

				// if color has been chosen
				if (addColor != null) {

					lightColorSquare.setBackground(addColor);
				}
			}
		});

		btnSave.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				setProperties();
				// If a float field does not parse, setProperties throws before this line and the
				// dialog stays open.
				LightDialog.this.setVisible(false);
			}
		});

		btnCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				LightDialog.this.setVisible(false);
			}
		});
	}

	public void setLight(Light light) {

		lgh = light;
	}

	public void setLightData(LightData lightData) {

		ld = lightData;
	}

	public void fillProperties() {

		this.setTitle("Point Light Properties");

		lightNameTf.setText(ld.getName());
		SimpleVector cv = lgh.getIntensity();
		// Intensity components are cast to int, so 127.9 becomes 127. Color rejects any component
		// outside 0 to 255 with IllegalArgumentException, so an intensity such as (300, 0, 0)
		// stops this method here.
		Color cl = new Color((int) cv.x, (int) cv.y, (int) cv.z);
		lightColorSquare.setBackground(cl);

		// Boxed only to use toString, so 0.5f shows as "0.5".
		Float att = lgh.getAttenuation();
		attenuationTf.setText(att.toString());

		Float dist = lgh.getDiscardDistance();
		distanceTf.setText(dist.toString());
	}

	public void setProperties() {

		// EditorWorld receives only the new name text, while ld is given the name directly.
		ld.setName(lightNameTf.getText());
		ew.renameLight(lightNameTf.getText());

		// Writes the square's RGB as values from 0 to 255, the same range fillProperties reads
		// back.
		lgh.setIntensity(lightColorSquare.getBackground().getRed(), lightColorSquare.getBackground().getGreen(),
			lightColorSquare.getBackground().getBlue());

		// This method does not catch NumberFormatException. Name and color are already applied
		// when a bad number throws here, and attenuation is set before the distance is parsed.
		lgh.setAttenuation(Float.parseFloat(attenuationTf.getText()));
		lgh.setDiscardDistance(Float.parseFloat(distanceTf.getText()));
	}
}
