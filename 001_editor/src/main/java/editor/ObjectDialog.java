/*
 * Builds a Swing properties dialog for one jPCT Object3D and keeps the object and its editor
 * record in step with the widgets. The record is the entry of ew.objects at index ew.selectedItem.
 * fillProperties copies the current state of obj and that record into the widgets, and
 * setProperties writes the widgets back to both when Save is pressed. The display, emissive color,
 * bump map and strip listeners write to the record as soon as they fire, so Cancel does not undo
 * them. The nested ParentDialog looks up a parent by name, then refills the form and shows the
 * match, and the link itself is made in setProperties.
 */
package editor;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class ObjectDialog extends JDialog{

	/**
	 * Every record read or write goes through ew.objects at index ew.selectedItem, and parent
	 * lookups go through ew.getWorld().
	 */
	private EditorWorld ew;
	/**
	 * Callers must keep this and the record at ew.selectedItem on the same scene item, because
	 * fillProperties and setProperties read and write both of them side by side.
	 */
	private Object3D obj;
	/**
	 * Created the first time "Parent To:" is clicked and reused after that, so its search field
	 * and position carry over between uses.
	 */
	private ParentDialog parentDialog = null;
	/**
	 * Starting directory for the bump map file chooser; the empty default leaves the choice of
	 * folder to JFileChooser.
	 */
	public String defaultFilePath = "";

	// Object Properties components
	private JLabel NameLbl;
	private JTextField NameTf;
	private JCheckBox displayCb;
	private ButtonGroup lightingGroup;
	private JLabel lightingLbl;
	private JRadioButton lightingRb1;
	private JRadioButton lightingRb2;
	private ButtonGroup specularLightingGroup;
	private JLabel specularLightingLbl;
	private JRadioButton specularLightingRb1;
	private JRadioButton specularLightingRb2;
	/**
	 * Mirrors the specular choice last loaded or saved; fillProperties reloads it from the record
	 * each time.
	 */
	private boolean specularLightingState = false;	
	private JLabel additionalColorLbl;
	private JLabel additionalColorSquare;
	private JButton additionalColorBtn;
	/**
	 * A plain panel rather than a ButtonGroup, so the three collision checkboxes are not exclusive
	 * by themselves; the listeners below enforce the one rule that "None" excludes the other two.
	 */
	private JPanel collisionModeGroup;
	private JLabel collisionModeLbl;
	private JCheckBox collisionModeRb1;
	private JCheckBox collisionModeRb2;
	private JCheckBox collisionModeRb3;
	/**
	 * Stays -1 until setProperties stores the mode it applied.
	 */
	private int collisionModeState = -1;
	private JLabel parentLbl;
	private ButtonGroup parentGroup;
	private JRadioButton parentRb1;
	private JRadioButton parentRb2;
	private JLabel parentLbl2;
	private ButtonGroup cullingGroup;
	private JLabel cullingLbl;
	private JRadioButton cullingRb1;
	private JRadioButton cullingRb2;
	private JLabel transparencyLbl;
	private JLabel transparencyLbl2;
	private JTextField transparencyTf;
	private JCheckBox stripBtn;
	private JLabel bumpMappedLbl;
	private JCheckBox bumpMappedCb;
	private JLabel bumpMappedLbl2;
	private JButton bumpMappedBtn;
	private String mapPath = "";
	/**
	 * Only the initial text of the bump map label, since fillProperties replaces it with the
	 * record's path or an empty string.
	 */
	private String mapName = "None";
	
	private JButton btnSave;
	private JButton btnCancel;
	private Dimension size;

	public ObjectDialog(EditorWorld eWorld, Object3D object) {

		ew = eWorld;
		this.obj = object;
		
		requestFocus();
	
		setLayout(new BorderLayout());

		JPanel radioPanel = new JPanel();
		// With a null layout each child appears only where its own setBounds call below puts it,
		// so a newly added widget needs a matching setBounds or it stays zero-sized.
		radioPanel.setLayout(null);	

		// These insets are added to every hard-coded pixel coordinate below.
		Insets insets = getInsets();

		// Build components
		// Object Name
		NameLbl = new JLabel("Set Object Name: ");
		NameTf = new JTextField(15);
		// Display Checkbox
		displayCb = new JCheckBox("Display");
		// Lighting
		lightingLbl = new JLabel("Set Lighting Mode: ");
		lightingGroup = new ButtonGroup();
		lightingRb1 = new JRadioButton("All light sources");
		lightingRb2 = new JRadioButton("Only ambient light");
		lightingGroup.add(lightingRb1);
		lightingGroup.add(lightingRb2);
		// SpecularLighting
		specularLightingLbl = new JLabel("Set Specular Lighting: ");
		specularLightingGroup = new ButtonGroup();
		specularLightingRb1 = new JRadioButton("Disabled");
		specularLightingRb2 = new JRadioButton("Enabled");
		specularLightingGroup.add(specularLightingRb1);
		specularLightingGroup.add(specularLightingRb2);
		// Additional or Emissive Color
		additionalColorLbl = new JLabel("Set Emissive Color: ");
		additionalColorSquare = new JLabel("");
		additionalColorSquare.setBorder(BorderFactory.createLineBorder(Color.darkGray, 2));
		additionalColorSquare.setOpaque(true);
		// Placeholder only, because fillProperties always replaces it with the object's color or
		// black.
		additionalColorSquare.setBackground(Color.RED);
		additionalColorBtn = new JButton("Pick Color");
		// Collision Mode
		collisionModeLbl = new JLabel("Set Collision Mode: ");
		collisionModeGroup = new JPanel();
		collisionModeRb1 = new JCheckBox("None");
		collisionModeRb2 = new JCheckBox("Check Others");
		collisionModeRb3 = new JCheckBox("Check Self");
		collisionModeGroup.add(collisionModeRb1);
		collisionModeGroup.add(collisionModeRb2);
		collisionModeGroup.add(collisionModeRb3);
		// Parent
		parentLbl = new JLabel("Set Object Dependency:");
		parentRb1 = new JRadioButton("None");
		parentRb2 = new JRadioButton("Parent To:");
		parentLbl2 = new JLabel("");
		parentLbl2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		parentGroup = new ButtonGroup();
		parentGroup.add(parentRb1);
		parentGroup.add(parentRb2);
		// Culling Mode
		cullingGroup = new ButtonGroup();
		cullingLbl = new JLabel("Culling Mode: ");
		cullingRb1 = new JRadioButton("Enabled");
		cullingRb2 = new JRadioButton("Disabled");
		cullingGroup.add(cullingRb1);
		cullingGroup.add(cullingRb2);		
		// Transparency
		transparencyLbl = new JLabel("Set Transparency: ");
		transparencyLbl2 = new JLabel("Level: ");
		transparencyTf = new JTextField(4);
		stripBtn = new JCheckBox("Compile and Strip");
		// Bump Map
		bumpMappedLbl = new JLabel("Set Bumpmap: ");
		bumpMappedCb = new JCheckBox("Enabled");
		bumpMappedLbl2 = new JLabel(mapName);
		bumpMappedLbl2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		bumpMappedBtn = new JButton("Browse");
		
		radioPanel.add(NameLbl);
		radioPanel.add(NameTf);
		radioPanel.add(displayCb);
		radioPanel.add(lightingLbl);
		radioPanel.add(lightingRb1);
		radioPanel.add(lightingRb2);
		radioPanel.add(specularLightingLbl);
		radioPanel.add(specularLightingRb1);
		radioPanel.add(specularLightingRb2);
		radioPanel.add(additionalColorLbl);
		radioPanel.add(additionalColorSquare);
		radioPanel.add(additionalColorBtn);
		radioPanel.add(collisionModeLbl);
		radioPanel.add(collisionModeRb1);
		radioPanel.add(collisionModeRb2);
		radioPanel.add(collisionModeRb3);
		radioPanel.add(parentLbl);
		radioPanel.add(parentRb1);
		radioPanel.add(parentRb2);
		radioPanel.add(parentLbl2);
		radioPanel.add(cullingLbl);
		radioPanel.add(cullingRb1);
		radioPanel.add(cullingRb2);
		radioPanel.add(transparencyLbl);
		radioPanel.add(transparencyLbl2);
		radioPanel.add(transparencyTf);
		radioPanel.add(stripBtn);
		radioPanel.add(bumpMappedLbl);
		radioPanel.add(bumpMappedCb);
		radioPanel.add(bumpMappedLbl2);
		radioPanel.add(bumpMappedBtn);

		// Set each component location
		// Set Object name
		size = NameLbl.getPreferredSize();
		NameLbl.setBounds(10 + insets.left, 5 + insets.top, size.width, size.height);
		size = NameTf.getPreferredSize();
		NameTf.setBounds(50 + insets.left, 30 + insets.top, size.width, size.height);
		// Display checkbox
		size = displayCb.getPreferredSize();
		displayCb.setBounds(250 + insets.left, 28 + insets.top, size.width, size.height);
		// Lighting
		size = lightingLbl.getPreferredSize();
		lightingLbl.setBounds(10 + insets.left, 60 + insets.top, size.width, size.height);
		size = lightingRb1.getPreferredSize();
		lightingRb1.setBounds(50 + insets.left, 85 + insets.top, size.width, size.height);
		size = lightingRb2.getPreferredSize();
		lightingRb2.setBounds(200 + insets.left, 85 + insets.top, size.width, size.height);
		// 	SpecularLighting
		size = specularLightingLbl.getPreferredSize();
		specularLightingLbl.setBounds(10 + insets.left, 125 + insets.top, size.width, size.height);
		size = specularLightingRb1.getPreferredSize();
		specularLightingRb1.setBounds(50 + insets.left, 150 + insets.top, size.width, size.height);
		size = specularLightingRb2.getPreferredSize();
		specularLightingRb2.setBounds(200 + insets.left, 150 + insets.top, size.width, size.height);
		// Additional Color
		size = additionalColorLbl.getPreferredSize();
		additionalColorLbl.setBounds(10 + insets.left, 190 + insets.top, size.width, size.height);
		// A fixed size is needed because an empty label's preferred size is little more than its
		// border, which would make the color swatch almost invisible.
		size = new Dimension(70, 35);
		additionalColorSquare.setBounds(100 + insets.left, 215 + insets.top, size.width, size.height);
		size = additionalColorBtn.getPreferredSize();
		additionalColorBtn.setBounds(200 + insets.left, 220 + insets.top, size.width, size.height);
		// Collision Mode
		size = collisionModeLbl.getPreferredSize();
		collisionModeLbl.setBounds(10 + insets.left, 265 + insets.top, size.width, size.height);
		size = collisionModeRb1.getPreferredSize();
		collisionModeRb1.setBounds(50 + insets.left, 295 + insets.top, size.width, size.height);
		size = collisionModeRb2.getPreferredSize();
		collisionModeRb2.setBounds(150 + insets.left, 295 + insets.top, size.width, size.height);
		size = collisionModeRb3.getPreferredSize();
		collisionModeRb3.setBounds(280 + insets.left, 295 + insets.top, size.width, size.height);	
		// Parent Object
		size = parentLbl.getPreferredSize();
		parentLbl.setBounds(10 + insets.left, 335 + insets.top, size.width, size.height);
		size = parentRb1.getPreferredSize();
		parentRb1.setBounds(50 + insets.left, 365 + insets.top, size.width, size.height);
		size = parentRb2.getPreferredSize();
		parentRb2.setBounds(120 + insets.left, 365 + insets.top, size.width, size.height);
		size = new Dimension(150, 25);
		parentLbl2.setBounds(220 + insets.left, 365 + insets.top, size.width, size.height);
		// Culling Mode
		size = cullingLbl.getPreferredSize();
		cullingLbl.setBounds(10 + insets.left, 405 + insets.top, size.width, size.height);
		size = cullingRb1.getPreferredSize();
		cullingRb1.setBounds(50 + insets.left, 435 + insets.top, size.width, size.height);
		size = cullingRb2.getPreferredSize();
		cullingRb2.setBounds(200 + insets.left, 435 + insets.top, size.width, size.height);
		// Transparency
		size = transparencyLbl.getPreferredSize();
		transparencyLbl.setBounds(10 + insets.left, 475 + insets.top, size.width, size.height);
		size = transparencyLbl2.getPreferredSize();
		transparencyLbl2.setBounds(50 + insets.left, 505 + insets.top, size.width, size.height);
		size = transparencyTf.getPreferredSize();
		transparencyTf.setBounds(120 + insets.left, 505 + insets.top, size.width, size.height);
		size = new Dimension(150, 26);
		stripBtn.setBounds(200 + insets.left, 500 + insets.top, size.width, size.height);
		// BumpMap
		size = bumpMappedLbl.getPreferredSize();
		bumpMappedLbl.setBounds(10 + insets.left, 535 + insets.top, size.width, size.height);
		size = bumpMappedCb.getPreferredSize();
		bumpMappedCb.setBounds(20 + insets.left, 565 + insets.top, size.width, size.height);
		size = new Dimension(150, 25);
		bumpMappedLbl2.setBounds(100 + insets.left, 565 + insets.top, size.width, size.height);
		size = bumpMappedBtn.getPreferredSize();
		bumpMappedBtn.setBounds(270 + insets.left, 563 + insets.top, size.width, size.height);
		
		btnSave = new JButton("Save");
		btnCancel = new JButton("Cancel");

		JPanel bp = new JPanel();
		bp.add(btnSave);
		bp.add(btnCancel);
		
		radioPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		bp.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

		getContentPane().add(radioPanel, BorderLayout.CENTER);
		getContentPane().add(bp, BorderLayout.PAGE_END);

		pack();
		setResizable(false);
		
		// Add Listeners to components
		
		displayCb.addActionListener(new ActionListener(){
			// Takes effect on the record immediately; the Object3D's own visibility is only set in
			// setProperties.
			public void actionPerformed(ActionEvent e){
				if(displayCb.isSelected())
				{
					ew.objects.get(ew.selectedItem).displayObject(true);	
				}	
				else if(!displayCb.isSelected())
				{
					ew.objects.get(ew.selectedItem).displayObject(false);
				}
			}
		});
		
		additionalColorBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Returns null when the chooser is cancelled, which leaves both the swatch and the
				// record untouched.
				Color addColor = JColorChooser.showDialog(null, "Select Additional Color", Color.black);
				if(addColor != null)
				{
					additionalColorSquare.setBackground(addColor);					
					// getRGB packs the alpha into the top byte, so any opaque pick, black
					// included, gives a non-zero int. The != 0 tests in fillProperties and
					// setProperties key on that int, if the record hands it back unchanged.
					ew.objects.elementAt(ew.selectedItem).setAddColor(additionalColorSquare.getBackground().getRGB());
				}
			}
		});		
		
		collisionModeRb1.addActionListener(new ActionListener(){
			// Checking "None" clears the other two boxes. Unchecking it clears nothing, so all
			// three can end up unchecked.
			public void actionPerformed(ActionEvent e){
				collisionModeRb2.setSelected(false);
				collisionModeRb3.setSelected(false);
			}
		});	
		collisionModeRb2.addActionListener(new ActionListener(){
			// Clears only "None", so "Check Others" and "Check Self" can both stay checked, and
			// setProperties reads that as the combined mode.
			public void actionPerformed(ActionEvent e){
				collisionModeRb1.setSelected(false);
			}
		});
		collisionModeRb3.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				collisionModeRb1.setSelected(false);
			}
		});
		
		parentRb1.addActionListener(new ActionListener(){
			// Only clears the label; the record's parent and the scene link change when
			// setProperties runs.
			public void actionPerformed(ActionEvent e){
				parentLbl2.setText("");
			}
		});
		
		parentRb2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Builds the search dialog once at a fixed position, then just shows it again on
				// later clicks.
				if(parentDialog == null)
				{
					parentDialog = new ParentDialog();
					parentDialog.pack();
					parentDialog.setBounds(50, 200, 220, 100);
				}
				parentDialog.setVisible(true);
			}
		});		
		
		bumpMappedBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				JFileChooser fc = new JFileChooser(defaultFilePath);			 
			 	int returnVal = fc.showDialog(getContentPane(), "Select Object Bumbmap Texture");
			 
			 	if (returnVal == JFileChooser.APPROVE_OPTION) {
			 		File file = fc.getSelectedFile();
					// The test uses only the last three characters of the name, in all lower or
					// all upper case. For example "rock.tga" and "rock.TGA" pass, but "rock.Tga"
					// and "rock.jpeg" are rejected.
					if(file.getName().substring(file.getName().length()-3).equals("jpg") || 
							file.getName().substring(file.getName().length()-3).equals("JPG") || 
							file.getName().substring(file.getName().length()-3).equals("png") || 
							file.getName().substring(file.getName().length()-3).equals("PNG") || 
							file.getName().substring(file.getName().length()-3).equals("bmp") || 
							file.getName().substring(file.getName().length()-3).equals("BMP") || 
							file.getName().substring(file.getName().length()-3).equals("tga") || 
							file.getName().substring(file.getName().length()-3).equals("TGA"))
					{
						System.out.println("Opening: " + file.getAbsolutePath() + ".");
						// Dropping the last four characters removes the dot and the extension, so
						// "rock.tga" gives the texture key "rock".
						String texName = file.getName().substring(0, file.getName().length() - 4);
						// Textures are keyed by base name only, so a second "rock.png" from
						// another folder reuses whatever "rock" was loaded first.
						if (!TextureManager.getInstance().containsTexture(texName)) 
						{
							TextureManager.getInstance().addTexture(texName, 
									new Texture(file.getAbsolutePath()));				
						}						
						// The record keeps the bare file name. setProperties strips four
						// characters from it again to find the same TextureManager key.
						ew.objects.get(ew.selectedItem).setBumpMapPath(file.getName());
						bumpMappedLbl2.setText(file.getName());
					}
					else{
						JOptionPane.showMessageDialog(null, "Please select a JPG, BMP, PNG or TGA file.", "Invalid Image File", JOptionPane.ERROR_MESSAGE);}
				}
			}
		});
		
		stripBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Updates the record straight away; setProperties writes the same value again on
				// Save.
				if(stripBtn.isSelected())
				{
					ew.objects.get(ew.selectedItem).setStripped(1);	
				}	
				else if(!stripBtn.isSelected())
				{
					ew.objects.get(ew.selectedItem).setStripped(0);
				}
			}
		});
		
		btnSave.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){					
				// setProperties catches its own exceptions, so the dialog hides even if a save
				// stops partway.
				setProperties();							
				setVisible(false);
			}
		});
		
		btnCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Only hides the dialog. Changes already pushed to the record by the display,
				// color, bump map and strip listeners stay in place.
				setVisible(false);
			}
		});	
	}
		
	/**
	 * Swaps only the edited object. Call fillProperties afterwards, with ew.selectedItem pointing
	 * at the matching record, to refresh the widgets.
	 */
	public void setObject(Object3D object)
	{
		obj = object;
	}
	
	/**
	 * Loads every widget from obj or the record, overwriting any unsaved edits. ParentDialog calls
	 * it too, after a search or cancel.
	 */
	public void fillProperties(){
		
		setTitle("Properties of: " + obj.getName());
		
		NameTf.setText(obj.getName());
		
		if(ew.objects.elementAt(ew.selectedItem).isObjectDisplayed() == true)
		{
			displayCb.setSelected(true);	
		}
		else
		{
			displayCb.setSelected(false);	
		}
		// A lighting value other than 0 or 1 selects neither button, so whichever button was
		// selected before stays selected.
		if(obj.getLighting() == 0)
		{
			lightingRb1.setSelected(true);	
		}
		else if(obj.getLighting() == 1)
		{
			lightingRb2.setSelected(true);		
		}		
		// Specular lighting is shown from the selected record, so a reused dialog does not carry
		// the last object's setting over.
		specularLightingState = ew.objects.elementAt(ew.selectedItem).getSpecularLighting();
		if(specularLightingState == true)
		{
			specularLightingRb2.setSelected(true);
		}
		else if(specularLightingState == false)
		{
			specularLightingRb1.setSelected(true);
		}
		// A zero stored color shows as a black swatch. Since setProperties writes the swatch only
		// when the stored value is non-zero, such an object gets no emissive color until one is
		// picked.
		if(ew.objects.elementAt(ew.selectedItem).getAddColor() != 0){
			Color cl = obj.getAdditionalColor();
			additionalColorSquare.setBackground(cl);
		}
		else
		{
			additionalColorSquare.setBackground(Color.BLACK);
		}		
		// The record's mode is read as 0 = none, 1 = others, 2 = self and 3 = others plus self,
		// matching the checkbox combinations that setProperties saves.
		if(ew.objects.elementAt(ew.selectedItem).getCollisionMode() == 0){
			collisionModeRb1.setSelected(true);
			collisionModeRb2.setSelected(false);
			collisionModeRb3.setSelected(false);			
		}
		else if(ew.objects.elementAt(ew.selectedItem).getCollisionMode() == 1){	
			collisionModeRb1.setSelected(false);
			collisionModeRb2.setSelected(true);
			collisionModeRb3.setSelected(false);			
		}
		else if(ew.objects.elementAt(ew.selectedItem).getCollisionMode() == 2){
			collisionModeRb1.setSelected(false);
			collisionModeRb2.setSelected(false);
			collisionModeRb3.setSelected(true);
		}
		else if(ew.objects.elementAt(ew.selectedItem).getCollisionMode() == 3){
			collisionModeRb1.setSelected(false);
			collisionModeRb2.setSelected(true);
			collisionModeRb3.setSelected(true);			
		}		
		// An empty parent name means no dependency, and any other value is shown as the parent's
		// name.
		if(ew.objects.get(ew.selectedItem).getParent().equals(""))
		{
			parentRb1.setSelected(true);
			parentRb2.setSelected(false);
			parentLbl2.setText("");
		}
		else
		{
			parentRb1.setSelected(false);
			parentRb2.setSelected(true);
			parentLbl2.setText(ew.objects.get(ew.selectedItem).getParent());
		}
		if(obj.getCulling() == true){
			cullingRb1.setSelected(true);
		}
		else{
			cullingRb2.setSelected(true);
		}
		transparencyTf.setText(Integer.toString(obj.getTransparency()));
		// A null path means no bump map. Any stored path checks the box and shows the file name.
		if(ew.objects.get(ew.selectedItem).getBumpMapPath() == null){
			bumpMappedCb.setSelected(false);
			bumpMappedLbl2.setText("");
		}
		else{
			bumpMappedCb.setSelected(true);
			bumpMappedLbl2.setText(ew.objects.get(ew.selectedItem).getBumpMapPath());	
		}
		if(ew.objects.get(ew.selectedItem).getStripped() == 1){
			stripBtn.setSelected(true);
		}
		else if(ew.objects.get(ew.selectedItem).getStripped() == 0){
			stripBtn.setSelected(false);
		}		
	}
	
	/**
	 * Applies the widgets in order: name, visibility, lighting, specular, color, collision,
	 * parent, culling, transparency, strip, bump map. An exception stops the run at that step and
	 * leaves the earlier steps applied. For example, "abc" as transparency saves everything up to
	 * culling but leaves transparency, strip and bump map as they were.
	 */
	public void setProperties(){
		
		try{
			
			if(!obj.getName().equals(NameTf.getText()))
			{
				obj.setName(NameTf.getText());			
			}
			// Runs on every save, even when the name is unchanged.
			ew.updateObjName(NameTf.getText());
			if(displayCb.isSelected() == false)
			{
				obj.setVisibility(false);
			}
			else
			{
				obj.setVisibility(true);
			}
			if(lightingRb1.isSelected())
			{
				obj.setLighting(Object3D.LIGHTING_ALL_ENABLED);
			}
			else if(lightingRb2.isSelected())
			{
				obj.setLighting(Object3D.LIGHTING_NO_LIGHTS);
			}
			if(specularLightingRb1.isSelected() == true)
			{
				specularLightingState = false;		
				obj.setSpecularLighting(false);
				ew.objects.elementAt(ew.selectedItem).setSpecularLighting(false);
			}
			else if(specularLightingRb2.isSelected() == true)
			{
				obj.setSpecularLighting(true);
				specularLightingState = true;
				ew.objects.elementAt(ew.selectedItem).setSpecularLighting(true);
			}
			if(ew.objects.elementAt(ew.selectedItem).getAddColor() != 0){
				obj.setAdditionalColor(additionalColorSquare.getBackground());
				// The swatch's channels go into the vector as 0-255 values, so pure red is stored
				// as (255, 0, 0).
				ew.objects.elementAt(ew.selectedItem).setAdditionalColor(new SimpleVector(
									additionalColorSquare.getBackground().getRed(), 
									additionalColorSquare.getBackground().getGreen(), 
									additionalColorSquare.getBackground().getBlue()));
			}			
			// "None" takes precedence, then both other boxes together, then each alone. If no box
			// is checked, neither the object nor the record changes mode.
			if(collisionModeRb1.isSelected()){
				obj.setCollisionMode(Object3D.COLLISION_CHECK_NONE);
				collisionModeState = Object3D.COLLISION_CHECK_NONE;
				ew.objects.elementAt(ew.selectedItem).setCollisionMode(Object3D.COLLISION_CHECK_NONE);
			}		
			else if((collisionModeRb2.isSelected()) && (collisionModeRb3.isSelected())){
 				obj.setCollisionMode(Object3D.COLLISION_CHECK_OTHERS + Object3D.COLLISION_CHECK_SELF);
				collisionModeState = Object3D.COLLISION_CHECK_OTHERS + Object3D.COLLISION_CHECK_SELF;
				ew.objects.elementAt(ew.selectedItem).setCollisionMode(Object3D.COLLISION_CHECK_OTHERS + Object3D.COLLISION_CHECK_SELF);
			}
			else if(collisionModeRb2.isSelected()){
				obj.setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);
				collisionModeState = Object3D.COLLISION_CHECK_OTHERS;
				ew.objects.elementAt(ew.selectedItem).setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);
			}
			else if(collisionModeRb3.isSelected()){
				obj.setCollisionMode(Object3D.COLLISION_CHECK_SELF);
				collisionModeState = Object3D.COLLISION_CHECK_SELF;
				ew.objects.elementAt(ew.selectedItem).setCollisionMode(Object3D.COLLISION_CHECK_SELF);
			}
			if(parentRb2.isSelected())
			{
				// Relinks only when the label names a different parent than the record holds, so
				// saving with an unchanged parent leaves the scene graph alone.
				if(!(ew.objects.elementAt(ew.selectedItem).getParent().equals(parentLbl2.getText())))
				{
					removeObjectParents(ew.objects.elementAt(ew.selectedItem).getObject());
					// The parent is looked up by the label's text, the name the search dialog
					// found.
					ew.objects.elementAt(ew.selectedItem).getObject().addParent(ew.getWorld().getObjectByName(parentLbl2.getText()));
					ew.objects.elementAt(ew.selectedItem).setParent(parentLbl2.getText());
				}
			}
			else if(parentRb1.isSelected())
			{
				if(!ew.objects.elementAt(ew.selectedItem).getParent().equals(""))
				{
					// Removes scene links only when the record had a parent. The record's parent
					// name is cleared in either case.
					removeObjectParents(ew.objects.elementAt(ew.selectedItem).getObject());				
				}
				ew.objects.elementAt(ew.selectedItem).setParent("");
			}
			if(cullingRb1.isSelected()){
				obj.setCulling(true);
				ew.objects.elementAt(ew.selectedItem).setCulling(true);
			}
			else if(cullingRb2.isSelected()){
				obj.setCulling(false);
				ew.objects.elementAt(ew.selectedItem).setCulling(false);
			}
			// parseInt throws on empty or non-numeric text, which drops into the catch before the
			// record's transparency is updated.
			obj.setTransparency(Integer.parseInt(transparencyTf.getText()));
			ew.objects.elementAt(ew.selectedItem).setTransparency(Integer.parseInt(transparencyTf.getText()));
			if(stripBtn.isSelected()){
				ew.objects.elementAt(ew.selectedItem).setStripped(1);
			}
			else
			{
				ew.objects.elementAt(ew.selectedItem).setStripped(0);
			}
			// Turns the bump map on only when the box is checked and a file name is showing. The
			// texture key is the record's path minus its last four characters, for example
			// "rock.tga" becomes "rock".
			if(bumpMappedCb.isSelected() && !bumpMappedLbl2.getText().equals("")){
				obj.setBumpmapped(true);
				obj.setEnvmapped(true);
				obj.setEnvmapDirection(3);
				String name = ew.objects.elementAt(ew.selectedItem).getBumpMapPath();
				obj.setBumpmapTexture(name.substring(0, name.length()-4));	
			}
			else
			{
				// Any other state clears the record's path, so unchecking the box forgets the
				// chosen file.
				ew.objects.elementAt(ew.selectedItem).setBumpMapPath(null);
				obj.setBumpmapped(false);
				obj.setEnvmapped(false);
			}
		}
		catch(Exception ex)
		{
			// Shown for any exception, including a failed number parse or a failed parent lookup.
			// The steps before the failure stay applied.
			JOptionPane.showMessageDialog(null, "Unable to save properties\n" +
					"Please ensure that all values are\nwithin correct ranges", "Save Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Detaches the given object from all of its current parents.
	 */
	public void removeObjectParents(Object3D obj)
	{
		// The array is taken once before the loop, so removing parents inside the loop does not
		// change what is iterated.
		Object3D[] parents = obj.getParents();
		if(parents.length > 0)
		{
	        for (Object3D ob : parents) {
	            obj.removeParent(ob);
	        }	
		}
	}
	
	/**
	 * Asks for an object name and looks it up in the world. It never links objects itself; it only
	 * refills the outer form so the result can be saved with Save.
	 */
	class ParentDialog extends JDialog
	{
		JTextField parentDTf;
		Dimension size = new Dimension();
		/**
		 * Read while the field initialisers run, before this dialog is packed; used as offsets for
		 * the search field's bounds.
		 */
		Insets insets = getInsets();		
		private JButton parentSaveBtn;
		private JButton parentCancel;

		public ParentDialog(){
			
			requestFocus();
			
			setLayout(new BorderLayout());
			
			setTitle("Search for object to parent to");

			JPanel aPanel = new JPanel();
			aPanel.setLayout(null);
			
			parentDTf = new JTextField(15);
			aPanel.add(parentDTf);			
			size = parentDTf.getPreferredSize();
			parentDTf.setBounds(10 + insets.left, 5 + insets.top, size.width, size.height);
	
			parentSaveBtn = new JButton("Search");
			parentCancel = new JButton("Cancel");

			JPanel bp = new JPanel();
			bp.add(parentSaveBtn);
			bp.add(parentCancel);

			getContentPane().add(aPanel, BorderLayout.CENTER);
			getContentPane().add(bp, BorderLayout.PAGE_END);

			pack();
			setResizable(false);
			
			// Add Listeners to components
			
			parentSaveBtn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// An empty name is rejected before any lookup, and the dialog stays open.
					if(parentDTf.getText().equals(""))
					{
						JOptionPane.showMessageDialog(null, "Please enter an object name.", "Error", JOptionPane.ERROR_MESSAGE);
					}
					else{
						try{
							// A null result means no object in the world has that name.
							Object3D parent = ew.getWorld().getObjectByName(parentDTf.getText());				
							if(parent == null)
							{
								// The record's parent is cleared at once, without Save, so the
								// refill below shows "None".
								ew.objects.get(ew.selectedItem).setParent("");
								JOptionPane.showMessageDialog(null, "Unable to find object.", "Error", JOptionPane.ERROR_MESSAGE);
								parentDTf.setText("");
								setVisible(false);
								fillProperties();
							}
							else
							{
								parentDTf.setText("");
								setVisible(false);
								JOptionPane.showMessageDialog(null, "Object Parented");
								// fillProperties resets the parent radio and label from the
								// record, so the found name has to be set after it or it would be
								// overwritten.
								fillProperties();
								parentRb2.setSelected(true);
								parentLbl2.setText(parent.getName());
							}
						}			
						catch(Exception ex){
							JOptionPane.showMessageDialog(null, "Error trying to parent object.", "Error", JOptionPane.ERROR_MESSAGE);
							// Any exception during the lookup also clears the record's parent
							// before the refill.
							ew.objects.get(ew.selectedItem).setParent("");
							parentDTf.setText("");
							setVisible(false);
							fillProperties();
						}
					}
				}
			});
	
			parentCancel.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Cancel clears the search text and refills the outer form, which also drops
					// any unsaved edits there.
					parentDTf.setText("");
					setVisible(false);
					fillProperties();
				}
			});	
			
			addWindowListener(
					new WindowAdapter() {
						// Closing the window does the same reset as Cancel; JDialog hides itself
						// on close by default.
						public void windowClosing(WindowEvent we){
							parentDTf.setText("");
							fillProperties();
						}
					}
			);			
		}
	}
}
