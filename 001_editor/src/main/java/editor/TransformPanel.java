/*
 * Builds an absolutely positioned Swing panel with three overlapping groups of controls, one each
 * for moving, scaling and rotating, and applies each button press directly to the current
 * selection in an EditorWorld. The three icon buttons at the top left choose which group is
 * visible and reset that group's step field. The plus and minus buttons read their step through
 * getValue. Translation and scale buttons pick their target by the public mode field, while
 * rotation buttons always act on the selected object. Each edit press sets the public refresh
 * flag, and setTransValues lets outside code fill the read-only position and scale displays.
 */
package editor;

import com.threed.jpct.SimpleVector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TransformPanel extends JPanel {
   
	private EditorWorld ew;
	
	/**
	 * Set to true by every plus or minus button press, including presses in a mode where nothing
	 * is changed; nothing in this class resets it to false.
	 */
	public boolean refresh = false;
	/**
	 * Chooses the target of the translation and scale buttons: 0 acts on ew.objects at
	 * selectedItem, 1 on ew.lights at selectedLight, 2 on ew.triggers at selectedTrigger. Any
	 * other value makes those buttons change nothing. Scale has no branch for 1, and the rotation
	 * buttons ignore this field.
	 */
	public int mode = 0;
	
	/**
	 * tb1 to tb3 add the translation step along x, y and z; tb4 to tb6 subtract it along the same
	 * axes.
	 */
	JButton tb1, tb2, tb3, tb4, tb5, tb6;
	ImageIcon transIcon, rotIcon, scaleIcon, plusIcon, minusIcon;
	JButton transBtn, rotBtn, scaleBtn;
	
	/**
	 * tt1 is the only editable translation field and holds the step size; tt2 to tt4 are read-only
	 * and show the x, y and z values passed to setTransValues.
	 */
	JTextField tt1, tt2, tt3, tt4;
	JLabel tl1, tl2, tl3, tl4;
	
	JLabel sl1, sl2;
	/**
	 * st1 holds the scale step; st2 is read-only and shows the scale passed to setTransValues.
	 */
	JTextField st1, st2;
	JButton sb1, sb2;
	
	JLabel rl1, rl2, rl3, rl4;
	/**
	 * rb1 to rb3 rotate by plus the step in rt1 around x, y and z, and rb4 to rb6 rotate by minus
	 * it.
	 */
	JButton rb1, rb2, rb3, rb4, rb5, rb6;
	JTextField rt1;
	
	DecimalFormat fourDForm;
	
	/**
	 * Creates and places every control, then wires the listeners. All three groups are added and
	 * none is hidden here, so they overlap until one of the toggle methods is called.
	 */
	protected TransformPanel(EditorWorld eWorld) {
		
		ew = eWorld;
		
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createLineBorder(Color.darkGray, 2));
		
		setPreferredSize(new Dimension(500, 110));
			
		// The null layout replaces the BorderLayout set above, so every child appears only where
		// its setBounds call puts it; a control added without setBounds keeps a zero size.
		this.setLayout(null);
		
		// Icon paths are relative, so they resolve against the working directory and load only
		// when it holds a data folder with these files.
		transIcon  = new ImageIcon("data"+File.separator+"t.jpg");
		rotIcon    = new ImageIcon("data"+File.separator+"s.jpg");
		scaleIcon  = new ImageIcon("data"+File.separator+"r.jpg");
		plusIcon   = new ImageIcon("data"+File.separator+"plus.jpg");
		minusIcon  = new ImageIcon("data"+File.separator+"minus.jpg");
		
		// Formats with at most four fraction digits and none forced, so 1.23456 becomes 1.2346 and
		// 2.0 becomes 2.
		fourDForm  = new DecimalFormat( "#.####" );
		
		Dimension size;
		// Read after the 2-pixel line border is set, so each inset is 2 and every position below
		// shifts 2 pixels right and down; transBtn, for example, lands at 12, 7.
		Insets insets = this.getInsets();
		
		
		transBtn = new JButton(transIcon);
		transBtn.setBorder(BorderFactory.createRaisedBevelBorder());
		
		rotBtn = new JButton(rotIcon);
		rotBtn.setBorder(BorderFactory.createRaisedBevelBorder());
		
		scaleBtn = new JButton(scaleIcon);
		scaleBtn.setBorder(BorderFactory.createRaisedBevelBorder());
		
		add(transBtn);
		add(rotBtn);
		add(scaleBtn);
		
		
		tb1 = new JButton(plusIcon); // x
		tb1.setBorder(BorderFactory.createRaisedBevelBorder());
		tb2 = new JButton(plusIcon); // y
		tb2.setBorder(BorderFactory.createRaisedBevelBorder());
		tb3 = new JButton(plusIcon); // z
		tb3.setBorder(BorderFactory.createRaisedBevelBorder());
		tb4 = new JButton(minusIcon); // x
		tb4.setBorder(BorderFactory.createRaisedBevelBorder());
		tb5 = new JButton(minusIcon); // y
		tb5.setBorder(BorderFactory.createRaisedBevelBorder());
		tb6 = new JButton(minusIcon); // z
		tb6.setBorder(BorderFactory.createRaisedBevelBorder());
		
		add(tb1);
		add(tb2);
		add(tb3);
		add(tb4);
		add(tb5);
		add(tb6);
		
		size = transBtn.getPreferredSize();
		// The three group buttons are fixed at 15 by 15 pixels, 20 pixels apart, whatever their
		// preferred size.
		transBtn.setBounds(10 + insets.left, 5 + insets.top, 15, 15);
		
		size = rotBtn.getPreferredSize();
		rotBtn.setBounds(30 + insets.left, 5 + insets.top, 15, 15);
		
		size = scaleBtn.getPreferredSize();
		scaleBtn.setBounds(50 + insets.left, 5 + insets.top, 15, 15);
		
		
		size = tb1.getPreferredSize();
		// Plus buttons sit on the row at y 10 and minus buttons on the row at y 58, with the x, y
		// and z columns at 260, 350 and 440; the scale and rotation groups reuse these same spots.
		tb1.setBounds(260 + insets.left, 10 + insets.top, 20, 20);
		size = tb2.getPreferredSize();
		tb2.setBounds(350 + insets.left, 10 + insets.top, 20, 20);
		size = tb3.getPreferredSize();
		tb3.setBounds(440 + insets.left, 10 + insets.top, 20, 20);
		size = tb4.getPreferredSize();
		tb4.setBounds(260 + insets.left, 58 + insets.top, 20, 20);
		size = tb5.getPreferredSize();
		tb5.setBounds(350 + insets.left, 58 + insets.top, 20, 20);
		size = tb6.getPreferredSize();
		tb6.setBounds(440 + insets.left, 58 + insets.top, 20, 20);
		
		tt1 = new JTextField(4);
		tt1.setEditable(true);
		tt2 = new JTextField(4);
		tt2.setEditable(false);
		tt3 = new JTextField(4);
		tt3.setEditable(false);
		tt4 = new JTextField(4);
		tt4.setEditable(false);
		
		add(tt1);
		add(tt2);
		add(tt3);
		add(tt4);
		
		
		size = tt1.getPreferredSize();
		// Text fields keep their preferred size and sit between the plus and minus rows.
		tt1.setBounds(150 + insets.left, 34 + insets.top, size.width, size.height);
		size = tt2.getPreferredSize();
		tt2.setBounds(248 + insets.left, 34 + insets.top, size.width, size.height);
		size = tt3.getPreferredSize();
		tt3.setBounds(338 + insets.left, 34 + insets.top, size.width, size.height);
		size = tt4.getPreferredSize();
		tt4.setBounds(428 + insets.left, 34 + insets.top, size.width, size.height);
		
		
		tl1 = new JLabel("Translate the object by:");
		tl2 = new JLabel("X:");
		tl3 = new JLabel("Y:");
		tl4 = new JLabel("Z:");
		
		add(tl1);
		add(tl2);
		add(tl3);
		add(tl4);
		
		size = tl1.getPreferredSize();
		tl1.setBounds(10 + insets.left, 35 + insets.top, size.width, size.height);
		size = tl2.getPreferredSize();
		tl2.setBounds(235 + insets.left, 35 + insets.top, size.width, size.height);
		size = tl3.getPreferredSize();
		tl3.setBounds(325 + insets.left, 35 + insets.top, size.width, size.height);
		size = tl4.getPreferredSize();
		tl4.setBounds(415 + insets.left, 35 + insets.top, size.width, size.height);
		
		
		// Occupies the same place as tl1 and rl1, so it reads correctly only while those groups
		// are hidden.
		sl1 = new JLabel("Scale the object by:");
		
		add(sl1);
		
		size = sl1.getPreferredSize();
		sl1.setBounds(10 + insets.left, 35 + insets.top, size.width, size.height);
		
		
		st1 = new JTextField(4);
		st2 = new JTextField(4);
		// st1 stays editable for the scale step; st2 only displays.
		st2.setEditable(false);
		
		add(st1);
		add(st2);
		
		size = st1.getPreferredSize();
		st1.setBounds(150 + insets.left, 35 + insets.top, size.width, size.height);
		size = st2.getPreferredSize();
		st2.setBounds(247 + insets.left, 35 + insets.top, size.width, size.height);
		
		
		sb1 = new JButton(plusIcon);
		sb1.setBorder(BorderFactory.createRaisedBevelBorder());
		sb2 = new JButton(minusIcon);
		sb2.setBorder(BorderFactory.createRaisedBevelBorder());
		
		add(sb1);
		add(sb2);
		
		size = sb1.getPreferredSize();
		// sb1 and sb2 take the x column's plus and minus spots, the same as tb1 and tb4.
		sb1.setBounds(260 + insets.left, 10 + insets.top, 20, 20);
		size = sb2.getPreferredSize();
		sb2.setBounds(260 + insets.left, 58 + insets.top, 20, 20);
		

		rl1 = new JLabel("Rotate the object by:");
		rl2 = new JLabel("X");
		rl3 = new JLabel("Y");
		rl4 = new JLabel("Z");
		
		add(rl1);
		add(rl2);
		add(rl3);
		add(rl4);
		
		size = rl1.getPreferredSize();
		rl1.setBounds(10 + insets.left, 35 + insets.top, size.width, size.height);
		size = rl2.getPreferredSize();
		// The rotation group has no display fields, so its axis labels sit between each column's
		// plus and minus buttons at 265, 355 and 445.
		rl2.setBounds(265 + insets.left, 35 + insets.top, size.width, size.height);
		size = rl3.getPreferredSize();
		rl3.setBounds(355 + insets.left, 35 + insets.top, size.width, size.height);
		size = rl4.getPreferredSize();
		rl4.setBounds(445 + insets.left, 35 + insets.top, size.width, size.height);
		
		
		rt1 = new JTextField(4);
		
		add(rt1);
		
		size = rt1.getPreferredSize();
		rt1.setBounds(150 + insets.left, 35 + insets.top, size.width, size.height);
		
		rb1 = new JButton(plusIcon); // x
		rb1.setBorder(BorderFactory.createRaisedBevelBorder());
		rb2 = new JButton(plusIcon); // y
		rb2.setBorder(BorderFactory.createRaisedBevelBorder());
		rb3 = new JButton(plusIcon); // z
		rb3.setBorder(BorderFactory.createRaisedBevelBorder());
		rb4 = new JButton(minusIcon); // x
		rb4.setBorder(BorderFactory.createRaisedBevelBorder());
		rb5 = new JButton(minusIcon); // y
		rb5.setBorder(BorderFactory.createRaisedBevelBorder());
		rb6 = new JButton(minusIcon); // z
		rb6.setBorder(BorderFactory.createRaisedBevelBorder());
		
		add(rb1);
		add(rb2);
		add(rb3);
		add(rb4);
		add(rb5);
		add(rb6);
		
		size = rb1.getPreferredSize();
		rb1.setBounds(260 + insets.left, 10 + insets.top, 20, 20);
		size = rb2.getPreferredSize();
		rb2.setBounds(350 + insets.left, 10 + insets.top, 20, 20);
		size = rb3.getPreferredSize();
		rb3.setBounds(440 + insets.left, 10 + insets.top, 20, 20);
		size = rb4.getPreferredSize();
		rb4.setBounds(260 + insets.left, 58 + insets.top, 20, 20);
		size = rb5.getPreferredSize();
		rb5.setBounds(350 + insets.left, 58 + insets.top, 20, 20);
		size = rb6.getPreferredSize();
		rb6.setBounds(440 + insets.left, 58 + insets.top, 20, 20);
		
		
		// Shows only the translation group and resets its step to 1, discarding any step typed
		// before.
		transBtn.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
		  		TransformPanel.this.toggleScale(false);
				TransformPanel.this.toggleRotation(false);
				TransformPanel.this.toggleTranslation(true);
				TransformPanel.this.tt1.setText("1");
	        }
	    });
		
		// rotBtn shows the scale group, not rotation, hides the other two, and resets the scale
		// step to 0.5; its icon comes from s.jpg.
		rotBtn.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
		  		TransformPanel.this.toggleTranslation(false);
				TransformPanel.this.toggleRotation(false);
				TransformPanel.this.toggleScale(true);
				TransformPanel.this.st1.setText("0.5");
	        }
	    });
		
		// scaleBtn shows only the rotation group and resets the rotation step to 0.05; its icon
		// comes from r.jpg.
		scaleBtn.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
		  		TransformPanel.this.toggleScale(false);
				TransformPanel.this.toggleTranslation(false);
				TransformPanel.this.toggleRotation(true);
				TransformPanel.this.rt1.setText("0.05");
	        }
	    });
		
		// Each press reads the step afresh, so an edit to tt1 takes effect on the next press
		// without any confirm action.
		tb1.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
		  		if (TransformPanel.this.mode == 0) {
		  			// translate adds to the object's current translation, so presses accumulate:
		  			// with step 1, three presses move it 3 units along x.
		  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().translate(getValue(1), 0, 0);
		  		}
		  		else if (TransformPanel.this.mode == 1) {
		  			// The light position is read, one component is changed, and the whole vector
		  			// is written back with setPosition, so the light receives the new position
		  			// whether or not getPosition handed out a copy.
		  			SimpleVector lv = TransformPanel.this.ew.lights.get(TransformPanel.this.ew.selectedLight).getLight().getPosition();
		  			lv.x += getValue(1);
		  			TransformPanel.this.ew.lights.get(TransformPanel.this.ew.selectedLight).getLight().setPosition(lv);
		  		}
		  		else if (TransformPanel.this.mode == 2) {
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().translate(getValue(1), 0, 0);
		  			// After the trigger's mesh moves, its resulting translation is copied into the
		  			// trigger's own position to keep the two in step; without this line the stored
		  			// position would stay behind the mesh.
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).setPosition(TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().getTranslation());
		  		}
		  		refresh = true;
	        }
	    });
		tb2.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
		  		if (TransformPanel.this.mode == 0) {
		  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().translate(0, getValue(1), 0);
		  		}
		  		else if (TransformPanel.this.mode == 1) {
		  			SimpleVector lv = TransformPanel.this.ew.lights.get(TransformPanel.this.ew.selectedLight).getLight().getPosition();
		  			lv.y += getValue(1);
		  			TransformPanel.this.ew.lights.get(TransformPanel.this.ew.selectedLight).getLight().setPosition(lv);
		  		}
		  		else if (TransformPanel.this.mode == 2) {
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().translate(0, getValue(1), 0);
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).setPosition(TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().getTranslation());
		  		}
		  		refresh = true;
	        }
	    });
		tb3.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
		  		if (TransformPanel.this.mode == 0) {
		  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().translate(0, 0, getValue(1));
		  		}
		  		else if (TransformPanel.this.mode == 1) {
		  			SimpleVector lv = TransformPanel.this.ew.lights.get(TransformPanel.this.ew.selectedLight).getLight().getPosition();
		  			lv.z += getValue(1);
		  			TransformPanel.this.ew.lights.get(TransformPanel.this.ew.selectedLight).getLight().setPosition(lv);
		  		}
		  		else if (TransformPanel.this.mode == 2) {
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().translate(0, 0, getValue(1));
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).setPosition(TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().getTranslation());
		  		}
		  		refresh = true;
	        }
	    });
		// tb4 to tb6 mirror tb1 to tb3 with the step negated. getValue returns a positive step or
		// 0, so the direction comes only from which button was pressed.
		tb4.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
		  		if (TransformPanel.this.mode == 0) {
		  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().translate(-getValue(1), 0, 0);
		  		}
		  		else if (TransformPanel.this.mode == 1) {
		  			SimpleVector lv = TransformPanel.this.ew.lights.get(TransformPanel.this.ew.selectedLight).getLight().getPosition();
		  			lv.x -= getValue(1);
		  			TransformPanel.this.ew.lights.get(TransformPanel.this.ew.selectedLight).getLight().setPosition(lv);
		  		}
		  		else if (TransformPanel.this.mode == 2) {
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().translate(-getValue(1), 0, 0);
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).setPosition(TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().getTranslation());
		  		}
		  		refresh = true;
	        }
	    });
		tb5.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
		  		if (TransformPanel.this.mode == 0) {
		  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().translate(0, -getValue(1), 0);
		  		}
		  		else if (TransformPanel.this.mode == 1) {
		  			SimpleVector lv = TransformPanel.this.ew.lights.get(TransformPanel.this.ew.selectedLight).getLight().getPosition();
		  			lv.y -= getValue(1);
		  			TransformPanel.this.ew.lights.get(TransformPanel.this.ew.selectedLight).getLight().setPosition(lv);
		  		}
		  		else if (TransformPanel.this.mode == 2) {
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().translate(0, -getValue(1), 0);
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).setPosition(TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().getTranslation());
		  		}
		  		refresh = true;
	        }
	    });
		tb6.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
		  		if (TransformPanel.this.mode == 0) {
		  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().translate(0, 0, -getValue(1));
		  		}
		  		else if (TransformPanel.this.mode == 1) {
		  			SimpleVector lv = TransformPanel.this.ew.lights.get(TransformPanel.this.ew.selectedLight).getLight().getPosition();
		  			lv.z -= getValue(1);
		  			TransformPanel.this.ew.lights.get(TransformPanel.this.ew.selectedLight).getLight().setPosition(lv);
		  		}
		  		else if (TransformPanel.this.mode == 2) {
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().translate(0, 0, -getValue(1));
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).setPosition(TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().getTranslation());
		  		}
		  		refresh = true;
	        }
	    });
		
		sb1.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
		  		if (TransformPanel.this.mode == 0) {
		  			// Changes the uniform scale by adding the step, so with scale 1.0 and step 0.5
		  			// one press gives 1.5. There is no light branch, so in mode 1 only refresh
		  			// changes.
		  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().setScale(TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().getScale() + getValue(2));
		  		}
		  		else if (TransformPanel.this.mode == 2) {
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().setScale(TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().getScale() + getValue(2));
		  			// Copies the mesh's new scale into the trigger's own record, as setPosition
		  			// does for translation.
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).setScale(TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().getScale());
		  		}
		  		refresh = true;
	        }
	    });
		sb2.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
		  		if (TransformPanel.this.mode == 0) {
		  			// Subtracts the step, so from 1.0 with step 0.5 one press gives 0.5 and a
		  			// second press gives 0.
		  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().setScale(TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().getScale() - getValue(2));
		  		}
		  		else if (TransformPanel.this.mode == 2) {
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().setScale(TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().getScale() - getValue(2));
		  			TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).setScale(TransformPanel.this.ew.triggers.get(TransformPanel.this.ew.selectedTrigger).getObject().getScale());
		  		}
		  		refresh = true;
	        }
	    });
		
		
		rb1.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
	  			// Rotation buttons ignore mode and act on ew.objects at selectedItem.
	  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().rotateX(getValue(3));
	  			// The same step goes to setRotation with the axis name, so the object's record
	  			// receives each increment. getValue runs a second time here, but both calls return
	  			// the same number. A zero or negative rt1 is reset to 0.05 by the first call, so
	  			// the second also reads 0.05. Text that is not a number makes both calls return 0.
	  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).setRotation("x", getValue(3));
		  		refresh = true;
	        }
	    });
		rb2.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
	  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().rotateY(getValue(3));
	  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).setRotation("y", getValue(3));
		  		refresh = true;
	        }
	    });
		rb3.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
	  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().rotateZ(getValue(3));
	  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).setRotation("z", getValue(3));
		  		refresh = true;
	        }
	    });
		rb4.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
	  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().rotateX(-getValue(3));
	  			// The recorded step carries the same sign as the applied rotation, so the record
	  			// and the mesh stay matched.
	  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).setRotation("x", -getValue(3));
		  		refresh = true;
	        }
	    });
		rb5.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
	  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().rotateY(-getValue(3));
	  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).setRotation("y", -getValue(3));
		  		refresh = true;
	        }
	    });
		rb6.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent e) {
	  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).getObject().rotateZ(-getValue(3));
	  			TransformPanel.this.ew.objects.get(TransformPanel.this.ew.selectedItem).setRotation("z", -getValue(3));
		  		refresh = true;
	        }
	    });
		
		
	}
	
	/**
	 * Shows or hides all fourteen translation controls together. The three toggle methods touch
	 * separate sets of controls, so callers must hide the other groups themselves, as the group
	 * buttons do.
	 */
	public void toggleTranslation(boolean visible) {
		tb1.setVisible(visible);
		tb2.setVisible(visible);
		tb3.setVisible(visible);
		tb4.setVisible(visible);
		tb5.setVisible(visible);
		tb6.setVisible(visible);
		
		tt1.setVisible(visible);
		tt2.setVisible(visible);
		tt3.setVisible(visible);
		tt4.setVisible(visible);
		
		tl1.setVisible(visible);
		tl2.setVisible(visible);
		tl3.setVisible(visible);
		tl4.setVisible(visible);
	}
	
	/**
	 * Covers the six rotation buttons, the step field and the four labels.
	 */
	public void toggleRotation(boolean visible) {
		rb1.setVisible(visible);
		rb2.setVisible(visible);
		rb3.setVisible(visible);
		rb4.setVisible(visible);
		rb5.setVisible(visible);
		rb6.setVisible(visible);
		
		rt1.setVisible(visible);
		
		rl1.setVisible(visible);
		rl2.setVisible(visible);
		rl3.setVisible(visible);
		rl4.setVisible(visible);
	}
	
	/**
	 * Covers both scale buttons, both scale fields and the one label.
	 */
	public void toggleScale(boolean visible) {
		sb1.setVisible(visible);
		sb2.setVisible(visible);
		
		st1.setVisible(visible);
		st2.setVisible(visible);
		
		sl1.setVisible(visible);
	}
	
	/**
	 * Fills the read-only displays with Java's default float text, so 1.5f shows as 1.5 and 0.1f
	 * as 0.1. It moves nothing and leaves the step fields untouched.
	 */
	public void setTransValues(float x, float y, float z, float scale) {
		tt2.setText(""+x);
		tt3.setText(""+y);
		tt4.setText(""+z);
		st2.setText(""+scale);
	}
	
	/**
	 * Returns the step for a group: 1 reads tt1, 2 reads st1, 3 reads rt1. A value above zero is
	 * returned as typed. Zero or a negative value resets the field to that group's default, 1, 0.5
	 * or 0.05, and returns that default. Any other argument returns 1. The parameter hides the
	 * mode field and has nothing to do with it.
	 */
	public float getValue(int mode) {
		try {
			if (mode == 1) {
				// The text is parsed twice, once to test and once to return, so "2.5" returns 2.5.
				// The text "NaN" parses but fails the test, so it is reset to the default.
				if (Float.parseFloat(tt1.getText()) > 0) {
					return Float.parseFloat(tt1.getText());
				}
				else {
					tt1.setText("1");
					return 1;
				}
			}
			else if (mode == 2) {
				if (Float.parseFloat(st1.getText()) > 0) {
					return Float.parseFloat(st1.getText());
				}
				else {
					st1.setText("0.5");
					return 0.5f;
				}
			}
			else if (mode == 3) {
				if (Float.parseFloat(rt1.getText()) > 0) {
					return Float.parseFloat(rt1.getText());
				}
				else {
					rt1.setText("0.05");
					return 0.05f;
				}
			}
			else {
				return 1;
			}
		}
		catch (NumberFormatException nf) {
			tt1.setText("");
			st1.setText("");
			rt1.setText("");
			return 0;
		}
	}
}
