/*
 * Presents a Swing dialog that shows and edits the vertex keyframe animation of the object
 * selected in the editor world, lists its sub-sequences, and starts or stops their playback
 * through the world. fillProperties loads the controls from the selected editor object's type, its
 * AnimationData record and the Object3D's jPCT Animation, and saveProperties writes the radio and
 * checkbox states back to the AnimationData. NewAnimDialog creates an AnimationData with a fixed
 * keyframe budget. KeyframeDialog loads mesh files, checks them against the selected mesh and
 * appends them as a new named sub-sequence. Most handlers look up the current object through
 * ew.selectedItem on each call, while the radio listeners, fillProperties and the overload check
 * also read obj.
 */
package editor;

import com.bravirio.editor.AnimationData;
import com.bravirio.editor.EditorObject;
import com.bravirio.editor.SequenceData;
import com.threed.jpct.Animation;
import com.threed.jpct.Mesh;
import com.threed.jpct.Object3D;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*[=========================================================================]
=    AnimationDialog.java 
=    -----------------
=    - simple dialog to manage keyframed obects vertex animation properties.
=
=    class AnimationDialog:
=     extends JDialog:
=      implements ListSelectionListener,ActionListener,ChangeListener
=
[=========================================================================]*/

public class AnimationDialog extends JDialog implements ListSelectionListener, ActionListener, ChangeListener {

	/**
	 * Editor world that owns the object list, the selected index and playback; most lookups below
	 * go through ew.objects.get(ew.selectedItem).
	 */
	private EditorWorld ew;                            // this is editor
    /**
     * Object3D whose jPCT Animation the clamp and interpolation listeners, fillProperties and
     * checkAnimationOverload read; set in the constructor and replaced through setObject.
     */
    protected Object3D obj;                             // currently selected object3d
    /**
     * Starting directory handed to the keyframe file chooser.
     */
    public String defaultFilePath = "";                 // starting point

    /**
     * Both child dialogs are built on first use and then kept, so later clicks reuse the same
     * window; the keyframe dialog's collected frames are cleared through clearPanel before reuse.
     */
    protected KeyframeDialog kfDialog = null;
    protected NewAnimDialog  naDialog = null;

    JLabel  animationLbl;
    JButton resetBtn, addBtn, removeBtn;
    ButtonGroup clampGroup;
    JLabel      clampLbl;
    JRadioButton clampRb1, clampRb2;
    ButtonGroup interpGroup;
    JLabel      interpLbl;
    JRadioButton interpRb1, interpRb2, interpRb3, interpRb4;
    JCheckBox   stripBtn;
    JButton playAllBtn, playSeqBtn, stopBtn;
    JLabel speedLbl;
    JSlider speedSlider;
    /**
     * Playback speed passed to startAnimation and stored on sequences; the initial 0.018 is what
     * the slider mapping gives for the slider's start value of 50 (50 / 2777.777 ≈ 0.018).
     */
    float sliderFloat = 0.018f;

    boolean playFullAnim = true;
    /**
     * Gate for the clamp and interpolation listeners: fillProperties sets it false while it
     * selects radio buttons from stored data, so those programmatic selections don't write into
     * the Animation, and sets it true once a 3DS animation is loaded.
     */
    boolean animationEditing = false;
    /**
     * True while playback started from this dialog runs; list selection and slider changes use it
     * to restart playback with the new row or speed. Stop, Cancel, Save and closing the window
     * clear it.
     */
    boolean playBack = false;

    JButton btnSave, btnCancel;

    /**
     * Rows shown in the list; how a row index maps to a sequence number depends on the file type,
     * as set up in fillProperties.
     */
    DefaultListModel listModel;
    JList list;
    private Dimension size;
    

    /**
     * Builds every control, places them by absolute coordinates and wires the listeners. The
     * selected editor object must exist when this runs, since obj is taken from it immediately;
     * the controls show no data until fillProperties is called.
     */
    public AnimationDialog(EditorWorld eWorld) {
            super();
            setTitle("Keyframe Animation Manager");
            ew = eWorld;
            obj = ew.objects.get(ew.selectedItem).getObject(); // derive object3d from tree nodes. 
            this.setLayout(new BorderLayout());
            JPanel generalPanel = new JPanel();
            // Null layout: each component below gets explicit bounds from its preferred size plus
            // a fixed offset, so a component added without setBounds would have zero size.
            generalPanel.setLayout(null);
            Insets insets = generalPanel.getInsets();

            animationLbl = new JLabel("Keyframe Animations for Object: ");
            clampLbl    = new JLabel("Set Animation Mode:");
            resetBtn = new JButton("Reset Animation");
            addBtn = new JButton("Add Sequence");
            removeBtn = new JButton("Remove Sequence");

            clampGroup  = new ButtonGroup();
            clampRb1    = new JRadioButton("Wrapping");
            clampRb2    = new JRadioButton("Clamping");
            clampGroup.add(clampRb1);
            clampGroup.add(clampRb2);

            interpGroup = new ButtonGroup();
            interpLbl   = new JLabel("Set Interpolation Mode: ");
            interpRb1   = new JRadioButton("Linear");
            interpRb2   = new JRadioButton("Cosine");
            interpRb3   = new JRadioButton("Bicubic");
            interpRb4   = new JRadioButton("Hermite");
            interpGroup.add(interpRb1);
            interpGroup.add(interpRb2);
            interpGroup.add(interpRb3);
            interpGroup.add(interpRb4);

            stripBtn    = new JCheckBox("Strip Animation");

            // created but not placed on the panel
            playAllBtn  = new JButton("Play Full");
            playSeqBtn  = new JButton("Play Sequence");
            stopBtn     = new JButton("Stop");

            speedLbl    = new JLabel("Animation Speed:");
            // Range 0 to 100 starting at 50; stateChanged turns the value into a speed, and 0
            // stops playback.
            speedSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 50); // FPS
            speedSlider.addChangeListener(this);
            speedSlider.setMajorTickSpacing(25);
            speedSlider.setMinorTickSpacing(5);
            speedSlider.setPaintTicks(true);
            speedSlider.setPaintLabels(true);
            speedSlider.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
            Font font = new Font("Serif", Font.ITALIC, 15);
            speedSlider.setFont(font);
            
            listModel = new DefaultListModel();
            list = new JList(listModel);
            // Single selection, since one row stands for one sequence number for playback, speed
            // and removal.
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            list.setLayoutOrientation(JList.VERTICAL);
            list.setVisibleRowCount(-1);
            list.addListSelectionListener(this);
            JScrollPane listScroller = new JScrollPane(list);
            listScroller.setPreferredSize(new Dimension(450, 100));


            generalPanel.add(animationLbl);
            generalPanel.add(resetBtn);
            generalPanel.add(addBtn);
            generalPanel.add(removeBtn);
            generalPanel.add(clampLbl);
            generalPanel.add(clampRb1);
            generalPanel.add(clampRb2);
            generalPanel.add(interpLbl);
            generalPanel.add(interpRb1);
            generalPanel.add(interpRb2);
            generalPanel.add(interpRb3);
            generalPanel.add(interpRb4);
            generalPanel.add(stripBtn);
            generalPanel.add(playSeqBtn);
            generalPanel.add(stopBtn);
            generalPanel.add(speedLbl);
            generalPanel.add(speedSlider);
            generalPanel.add(listScroller);


            // Obtain current size
            size = animationLbl.getPreferredSize();
            // Each control sits at a hand-picked x and y plus the panel insets, sized to its
            // preferred size, so moving one means editing its coordinates here.
            animationLbl.setBounds(10 + insets.left, 10 + insets.top,
                                  size.width, size.height);

            size = listScroller.getPreferredSize();
            listScroller.setBounds(10 + insets.left, 40 + insets.top,
                                  size.width, size.height);

            size = resetBtn.getPreferredSize();
            resetBtn.setBounds(60 + insets.left, 150 + insets.top, 
                                 size.width, size.height);

             size = addBtn.getPreferredSize();
            addBtn.setBounds(200 + insets.left, 150 + insets.top, 
                                 size.width, size.height);

             size = removeBtn.getPreferredSize();
            removeBtn.setBounds(320 + insets.left, 150 + insets.top, 
                                 size.width, size.height);


            size = clampLbl.getPreferredSize();
            clampLbl.setBounds(10 + insets.left, 200 + insets.top, 
                                  size.width, size.height);

            size = clampRb1.getPreferredSize();
            clampRb1.setBounds(50 + insets.left, 230 + insets.top, 
                                  size.width, size.height);

            size = clampRb2.getPreferredSize();
            clampRb2.setBounds(150 + insets.left, 230 + insets.top, 
                                  size.width, size.height);

            // The strip checkbox gets a fixed 160 × 26 size instead of its preferred size.
            size = new Dimension(160, 26);
            stripBtn.setBounds(320 + insets.left, 230 + insets.top,
                                  size.width, size.height);

            size = interpLbl.getPreferredSize();
            interpLbl.setBounds(10 + insets.left, 280 + insets.top,
                                  size.width, size.height);

            size = interpRb1.getPreferredSize();
            interpRb1.setBounds(15 + insets.left, 320 + insets.top,
                                  size.width, size.height);

            size = interpRb2.getPreferredSize();
            interpRb2.setBounds(135 + insets.left, 320 + insets.top,
                                  size.width, size.height);

            size = interpRb3.getPreferredSize();
            interpRb3.setBounds(255 + insets.left, 320 + insets.top,
                                  size.width, size.height);

            size = interpRb4.getPreferredSize();
            interpRb4.setBounds(370 + insets.left, 320 + insets.top,
                                  size.width, size.height);

            size = speedLbl.getPreferredSize();
            speedLbl.setBounds(50 + insets.left, 370 + insets.top, 
                                size.width, size.height);

            size = speedSlider.getPreferredSize();
            speedSlider.setBounds(200 + insets.left, 370 + insets.top, 
                                size.width, size.height);

            size = playSeqBtn.getPreferredSize();
            playSeqBtn.setBounds(140 + insets.left, 430 + insets.top, 
                                size.width, size.height);

            size = stopBtn.getPreferredSize();
            stopBtn.setBounds(280 + insets.left, 430 + insets.top, 
                            size.width, size.height);
            

            btnSave = new JButton("Save Animation");
            btnCancel = new JButton("Cancel");
            JPanel bp = new JPanel();
            bp.add(btnSave);
            bp.add(btnCancel);
            this.getContentPane().add(bp, BorderLayout.PAGE_END);
            this.getContentPane().add(generalPanel, BorderLayout.CENTER);
            
            removeBtn.setVisible(false);
            this.pack();
            setResizable(false);
          
      // =============================================
      // ============= Key Frame Manager =============
      // =============================================
            
            addBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The keyframe dialog is built once; on later clicks clearPanel drops the name
                    // and frames left from the previous use before showing it again.
                    if(kfDialog == null) {
                        kfDialog = new KeyframeDialog();
                        kfDialog.pack();
                        kfDialog.setBounds(200, 200, 300, 240);
                        kfDialog.setVisible(true);
                    }
                    else {
                        kfDialog.clearPanel();
                        kfDialog.setVisible(true);
                    }
                }
            });

            resetBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // One button, two roles chosen by whether obj has a jPCT Animation: without
                    // one it opens the keyframe-budget dialog (its label then reads New
                    // Animation); with one it clears the animation from both the editor object and
                    // the Object3D, empties the list and reloads the controls from what remains.
                    if(obj.getAnimationSequence() == null) {
                        if(naDialog == null) {
                            naDialog = new NewAnimDialog();
                            naDialog.pack();
                            naDialog.setBounds(200, 200, 230, 100);
                            
                        }
                        naDialog.setVisible(true);
                    }
                    else {
                        ew.objects.get(ew.selectedItem).clearAnimation();
                        obj.clearAnimation();
                        listModel.clear();
                        fillProperties();
                    }
                }
            });

            removeBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // A negative index means no row is selected. Otherwise row i is removed as
                    // sequence i+1, matching the 3DS listing where sequence 0, the whole
                    // animation, has no row; playback is stopped before the removal.
                    if(list.getSelectedIndex() < 0) {
                        JOptionPane.showMessageDialog(null, "Select the sequence \n to delete", "Error", JOptionPane.ERROR_MESSAGE);
                    }
                    else {
                        ew.stopAnimation();
                        ew.objects.get(ew.selectedItem).getObject().getAnimationSequence().remove(list.getSelectedIndex()+1);
                        listModel.clear();
                        fillProperties();
                    }
                }
            });

            playAllBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    playFullAnim = true;
                    // Sequence 0 plays the whole animation at the current slider speed.
                    ew.startAnimation(ew.objects.get(ew.selectedItem).getObject(), 0, sliderFloat);
                }
            });

            playSeqBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    playFullAnim = false;
                    // Other types start nothing, but playBack is still set.
                    if(ew.objects.get(ew.selectedItem).getType() == EditorObject.TYPE_3DS) { // always selected item
                        // For a 3DS object, row i maps to sub-sequence i+1, because sequence 0
                        // plays the whole animation. An empty selection gives -1 + 1 = 0, which
                        // plays everything.
                        ew.startAnimation(ew.objects.get(ew.selectedItem).getObject(), list.getSelectedIndex()+1, sliderFloat);
                    }
                    else if(ew.objects.get(ew.selectedItem).getType() == EditorObject.TYPE_MD2) {
                        // MD2 rows start at sequence 0, because fillProperties lists it first, so
                        // the raw row index is the sequence number; with no row selected this
                        // passes -1.
                        ew.startAnimation(ew.objects.get(ew.selectedItem).getObject(), list.getSelectedIndex(), sliderFloat);
                    }
                    playBack = true;
                }
            });

            btnCancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Cancel stops playback and hides without calling saveProperties, so the
                    // AnimationData keeps its earlier clamp and interpolation values. Changes the
                    // radio listeners already pushed into the jPCT Animation, and strip toggles,
                    // which write AnimationData directly, stay in effect.
                    ew.stopAnimation();
                    playBack = false;
                    setVisible(false);
                }
            });

            stopBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    playBack = false;
                    ew.stopAnimation();
                }
            });

            btnSave.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Save writes the controls into the AnimationData first, then stops playback
                    // and hides the dialog; hiding rather than disposing lets the same dialog be
                    // shown again.
                    saveProperties();
                    ew.stopAnimation();
                    playBack = false;
                    setVisible(false);
                }
            });

             clampRb1.addChangeListener(new ChangeListener() {
                 public void stateChanged(ChangeEvent e) {
                     // Applies the mode to the live jPCT Animation at once, so running playback
                     // reflects it; the AnimationData value changes only in saveProperties. While
                     // animationEditing is false, as during fillProperties, nothing is written.
                     if(clampRb1.isSelected()&& animationEditing) {
                         obj.getAnimationSequence().setClampingMode(Animation.USE_WRAPPING);
                     }
                }
            });

             clampRb2.addChangeListener(new ChangeListener() {
                 public void stateChanged(ChangeEvent e) {
                     if(clampRb2.isSelected()&& animationEditing) {
                         obj.getAnimationSequence().setClampingMode(Animation.USE_CLAMPING);
                     }
                }
            });

             interpRb1.addChangeListener(new ChangeListener() {
                 public void stateChanged(ChangeEvent e) {
                     if(interpRb1.isSelected() && animationEditing) {
                         // Linear through Hermite map to 0 to 3 in button order, the same numbers
                         // saveProperties stores and fillProperties reads back.
                         obj.getAnimationSequence().setInterpolationMethod(0);
                     }
                }
            });

             interpRb2.addChangeListener(new ChangeListener() {
                 public void stateChanged(ChangeEvent e) {
                     if(interpRb2.isSelected() && animationEditing) {
                         obj.getAnimationSequence().setInterpolationMethod(1);
                     }
                }
            });

             interpRb3.addChangeListener(new ChangeListener() {
                 public void stateChanged(ChangeEvent e) {
                     if(interpRb3.isSelected()&& animationEditing) {
                         obj.getAnimationSequence().setInterpolationMethod(2);
                     }
                }
            });

             interpRb4.addChangeListener(new ChangeListener() {
                 public void stateChanged(ChangeEvent e) {
                     if(interpRb4.isSelected()&& animationEditing) {
                         obj.getAnimationSequence().setInterpolationMethod(3);
                     }
                }
            });

             stripBtn.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent e) {
                     // Unlike the radio buttons, this writes straight into the AnimationData on
                     // every toggle, 1 when checked and 0 when unchecked, without waiting for
                     // Save.
                     if(stripBtn.isSelected()) {
                         ew.objects.get(ew.selectedItem).getAnimation().setStripped(1);
                     }
                     else if(!stripBtn.isSelected()) {
                         ew.objects.get(ew.selectedItem).getAnimation().setStripped(0);
                     }
                }
            });

             addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent we) {
                        // Closing the window from its frame only stops playback and saves nothing,
                        // like Cancel.
                        ew.stopAnimation();
                        playBack = false;
                    }
             });
    }
    
    
  // ===============================================
  // ============= Handling Events  ================
  // ============================================== 
        
        // Listening to the list
        public void valueChanged(ListSelectionEvent evt) {
                // Play Sequence is enabled only while a row is selected.
                JList source = (JList)evt.getSource();
                if(source.getSelectedIndex() >=0) {
                    playSeqBtn.setEnabled(true);
                    if(ew.objects.get(ew.selectedItem).getType() == EditorObject.TYPE_3DS) { // always selected item
                        // For 3DS rows the slider moves to the stored speed of the chosen
                        // sequence; if playback is running, clicking Play Sequence restarts it on
                        // the newly selected row.
                        loadSpeed();
                        if(playBack)
                            playSeqBtn.doClick();
                    }
                    // MD2 rows load no stored speed, but running playback still follows the
                    // selection.
                    if(ew.objects.get(ew.selectedItem).getType() == EditorObject.TYPE_MD2 && playBack) {
                        playSeqBtn.doClick();
                    }
                }
                else {
                    playSeqBtn.setEnabled(false);
                }
        }

        // Speed slider listening
        public void stateChanged(ChangeEvent e) {
                JSlider source = (JSlider)e.getSource();
                // Acts only after the user releases the slider, so dragging doesn't restart
                // playback at every intermediate value; programmatic setValue calls also arrive
                // here with adjusting false.
                if(!source.getValueIsAdjusting()) {
                    int fps = source.getValue();
                    // Maps 0–100 to a speed: 50 gives 50 / 2777.777 ≈ 0.018 and 100 gives ≈ 0.036;
                    // loadSpeed applies the inverse.
                    sliderFloat = fps/2777.777f;
                    System.out.println("Speed: "+sliderFloat);
                    // A value of 0 stops playback instead of starting it at speed 0; sliderFloat
                    // still becomes 0.
                    if(fps == 0)
                        ew.stopAnimation();
                    else {
                        // Running playback is restarted at the new speed with row index + 1 as the
                        // sequence number, the 3DS row mapping.
                        if(playBack)
                            ew.startAnimation(ew.objects.get(ew.selectedItem).getObject(), list.getSelectedIndex()+1, sliderFloat);
                        // With a row selected, the world's playback speed is updated and the speed
                        // is stored on the sequence record found by the raw row index, the same
                        // index loadSpeed reads.
                        if(list.getSelectedIndex() >=0) {
                            ew.setAnimationSpeed(sliderFloat);
                            ew.objects.get(ew.selectedItem).getAnimation().findSequence(list.getSelectedIndex()).setSpeed(sliderFloat);
                        }
                     
                   }
              }
        }

        /**
         * The body is empty; every button is wired to its own anonymous listener instead.
         */
        public void actionPerformed(ActionEvent e) {
        }
        
  // =======================================
  // ============= Functions  ===============
  // =======================================

        /***========================================================================
        =   fillProperties() -- passes values to the components, depending on
        =   the selected object.
        =====================================================================***/
        public void fillProperties() {
            // Branches on the selected editor object's file type: 3DS with or without animation
            // data, MD2 read-only, or OBJ without animation; any other type changes no control.
            if(ew.objects.get(ew.selectedItem).getType() == EditorObject.TYPE_3DS) {
                // The MD2 and OBJ branches below disable these two, and a 3DS object uses both.
                speedSlider.setEnabled(true);
                resetBtn.setEnabled(true);
                if(obj.getAnimationSequence() != null) {
                    // Cleared first so the radio selections below don't trigger the listeners'
                    // writes into the Animation.
                    animationEditing = false;
                    animationLbl.setText("3DS File. Editable Animation.  "+obj.getName()+": "+ew.objects.get(ew.selectedItem).getAnimation().getKeyframeCount()+" keyframes.");
                    animationLbl.setSize(animationLbl.getPreferredSize());
                    listModel.clear();
                    // Row i shows sub-sequence i+1 and its frame span borders[1] - borders[0]; for
                    // example borders {10, 25} give a row ending in (15 frames).
                    for(int i=0; i<ew.objects.get(ew.selectedItem).getObject().getAnimationSequence().getSequenceCount(); i++) {
                        String tempAnimName = ew.objects.get(ew.selectedItem).getObject().getAnimationSequence().getName(i+1);
                        int[] tmpBorders = ew.objects.get(ew.selectedItem).getObject().getAnimationSequence().getSequenceBorders(i+1);
                        listModel.addElement(tempAnimName+" ("+(tmpBorders[1]-tmpBorders[0])+" frames)");
                    }
                    // Stored modes map back to buttons as the inverse of saveProperties: clamping
                    // 1 selects Clamping, 0 selects Wrapping, and any other value leaves the group
                    // as it was.
                    if(ew.objects.get(ew.selectedItem).getAnimation().getClampingMode() == 1) {
                         clampRb2.setSelected(true);
                    }
                    else if(ew.objects.get(ew.selectedItem).getAnimation().getClampingMode() == 0) {
                         clampRb1.setSelected(true);
                    }
                    System.out.println("Clamping loaded as: "+ew.objects.get(ew.selectedItem).getAnimation().getClampingMode());

                    // Interpolation 3, 2, 1, 0 select Hermite, Bicubic, Cosine and Linear, the
                    // numbers saveProperties writes.
                    if(ew.objects.get(ew.selectedItem).getAnimation().getInterpMethod() == 3) {
                         interpRb4.setSelected(true);
                    }
                    else if(ew.objects.get(ew.selectedItem).getAnimation().getInterpMethod() == 2) {
                         interpRb3.setSelected(true);
                    }
                    else if(ew.objects.get(ew.selectedItem).getAnimation().getInterpMethod() == 1) {
                         interpRb2.setSelected(true);
                    }
                    else if(ew.objects.get(ew.selectedItem).getAnimation().getInterpMethod() == 0) {
                         interpRb1.setSelected(true);
                    }
                    System.out.println("Interp loaded as: "+ew.objects.get(ew.selectedItem).getAnimation().getInterpMethod());

                    if(ew.objects.get(ew.selectedItem).getAnimation().getStripped() == 1) {
                         stripBtn.setSelected(true);
                    }
                    else if(ew.objects.get(ew.selectedItem).getAnimation().getStripped() == 0){
                         stripBtn.setSelected(false);
                    }

                    playFullAnim = true;
                    // Moving the slider to 50 fires stateChanged when the value actually changes,
                    // which resets sliderFloat to about 0.018; playback is stopped right after.
                    speedSlider.setValue(50);
                    ew.stopAnimation();
                    enableComponenets(true);
                    resetBtn.setText("Reset Animation");
                    animationEditing = true;
                }//if
                else {
                    animationEditing = false;
                    animationLbl.setText("3DS File. Editable Animation.  "+obj.getName()+": "+"no animation data found");
                    animationLbl.setSize(animationLbl.getPreferredSize());
                    listModel.clear();
                    playSeqBtn.setEnabled(false);
                    enableComponenets(false);
                    stripBtn.setSelected(false);
                    stripBtn.setEnabled(false);
                    speedSlider.setValue(50);
                    ew.stopAnimation();
                    // Without animation data, the reset button stays usable and is labelled New
                    // Animation, matching its handler's branch that opens the keyframe-budget
                    // dialog.
                    resetBtn.setText("New Animation");
                }

            }
            else if(ew.objects.get(ew.selectedItem).getType() == EditorObject.TYPE_MD2) {
                animationEditing = false;
                // MD2 animation is shown read-only. The controls, the slider and the reset button
                // are disabled, until the 3DS branch enables the slider and the reset button
                // again.
                animationLbl.setText("MD2 File. Not Editable.  "+obj.getName()+": "+obj.getAnimationSequence().getSequenceCount()+" sequences.");
                animationLbl.setSize(animationLbl.getPreferredSize());
                enableComponenets(false);
                listModel.clear();
                // MD2 sequence 0, the whole animation, gets a row too, so the loop runs up to the
                // count inclusive and row i is sequence i. This is why Play Sequence passes the
                // raw index for MD2.
                for(int i=0; i<obj.getAnimationSequence().getSequenceCount()+1; i++) {
                    listModel.addElement(obj.getAnimationSequence().getName(i)+" ("+
                                        (obj.getAnimationSequence().getSequenceBorders(i)[1] -
                                        obj.getAnimationSequence().getSequenceBorders(i)[0])+" frames)");
                }
                stripBtn.setSelected(false);
                stripBtn.setEnabled(false);
                speedSlider.setValue(50);
                speedSlider.setEnabled(false);
                resetBtn.setEnabled(false);
            }
            else if(ew.objects.get(ew.selectedItem).getType() == EditorObject.TYPE_OBJ) {
                // OBJ carries no animation data, so the list stays empty.
                animationEditing = false;
                animationLbl.setText("OBJ File. Animation not supported.");
                animationLbl.setSize(animationLbl.getPreferredSize());
                enableComponenets(false);
                listModel.clear();
                stripBtn.setSelected(false);
                stripBtn.setEnabled(false);
                speedSlider.setValue(50);
                speedSlider.setEnabled(false);
                resetBtn.setEnabled(false);
            }
        }

        /***========================================================================
        =   saveProperties() -- passes values from the components.
        =====================================================================***/
        public void saveProperties() {
            // Copies the control states into the selected object's AnimationData with the numbers
            // fillProperties reads: Wrapping 0, Clamping 1, interpolation 0 to 3 in button order.
            // If no button in a group is selected, that setting is left unchanged.
            if(clampRb1.isSelected()) {
                ew.objects.get(ew.selectedItem).getAnimation().setClampingMode(0);
            }
            else if(clampRb2.isSelected()) {
                ew.objects.get(ew.selectedItem).getAnimation().setClampingMode(1);
            }
            System.out.println("Clamping saved as: "+ew.objects.get(ew.selectedItem).getAnimation().getClampingMode());
            System.out.println("Clamping: 1");
            System.out.println("Wrapping: 0");

            if(interpRb4.isSelected()) {
                 ew.objects.get(ew.selectedItem).getAnimation().setInterpMethod(3);
            }
            else if(interpRb3.isSelected()) {
                 ew.objects.get(ew.selectedItem).getAnimation().setInterpMethod(2);
            }
            else if(interpRb2.isSelected()) {
                 ew.objects.get(ew.selectedItem).getAnimation().setInterpMethod(1);
            }
            else if(interpRb1.isSelected()) {
                 ew.objects.get(ew.selectedItem).getAnimation().setInterpMethod(0);
            }

            // Strip is written on every save, 1 when checked and 0 otherwise.
            if(stripBtn.isSelected()) {
                 ew.objects.get(ew.selectedItem).getAnimation().setStripped(1);
            }
            else {
                 ew.objects.get(ew.selectedItem).getAnimation().setStripped(0);
            }
            System.out.println("Interp saved as: "+ew.objects.get(ew.selectedItem).getAnimation().getInterpMethod());
        }

        /***========================================================================
        =   saveSpeed() -- passes the speed slider value from the components.
        =====================================================================***/
        public void saveSpeed() {
            // With no row selected, the slider speed goes to every sequence record of the
            // AnimationData, indices 0 to getSequenceCount()-1. Otherwise it goes only to the
            // record at the selected row index, and nothing happens if findSequence returns null
            // for it.
            if(list.getSelectedIndex() < 0) {
                for(int i=0; i<ew.objects.get(ew.selectedItem).getAnimation().getSequenceCount(); i++)
                     ew.objects.get(ew.selectedItem).getAnimation().findSequence(i).setSpeed(sliderFloat);
            }
            else {
                if(ew.objects.get(ew.selectedItem).getAnimation().findSequence(list.getSelectedIndex()) != null) {
                    ew.objects.get(ew.selectedItem).getAnimation().findSequence(list.getSelectedIndex()).setSpeed(sliderFloat);
                }
            }
        }
        public void loadSpeed() {
            // This is the inverse of the slider mapping: speed × 2777.777, rounded to int, so
            // 0.018 × 2777.777, just under 50, gives 50 again. This needs a selected row, because
            // findSequence gets the raw list index.
            int slidPos = Math.round(ew.objects.get(ew.selectedItem).getAnimation().findSequence(list.getSelectedIndex()).getSpeed()*2777.777f);
            speedSlider.setValue(slidPos);
        }
        
        /**
         * Used by NewAnimDialog to show the keyframe budget just chosen, before any sequence
         * exists.
         */
        public void setMainLabel(int i) {
            animationLbl.setText("Object:  "+obj.getName()+"  -  "+i+" keyframes.");
            animationLbl.setSize(animationLbl.getPreferredSize());
        }
        
        /**
         * Toggles the editing and save controls together; the speed slider, reset button and Play
         * Sequence are set by fillProperties and valueChanged instead.
         */
        public void enableComponenets(boolean b) {
            clampRb1.setEnabled(b);
            clampRb2.setEnabled(b);
            interpRb1.setEnabled(b);
            interpRb2.setEnabled(b);
            interpRb3.setEnabled(b);
            interpRb4.setEnabled(b);
            stripBtn.setEnabled(b);
            addBtn.setEnabled(b);
            playAllBtn.setEnabled(b);
            btnSave.setEnabled(b);
        }

        /**
         * fillProperties takes the file type and AnimationData from ew's selected object but
         * sequence names and counts from obj, so obj must be that object's Object3D for the
         * listing to match.
         */
        public void setObject(Object3D o) {
            obj = o;
        }
        

        
  // ===== ============= ============================= =====
  // =====  KeyFrame List Dialog, dedicated to add KFs  =====
  // ===== ============= ============================= =====

        class KeyframeDialog extends JDialog{
            JLabel frameLbl;
            JTextField seqTf;
            JButton resetSeqBtn;
            JButton addKfBtn;
            private JButton kfSaveBtn, kfCancelBtn;
            JTextArea ta;

            /**
             * Frames picked so far: paths and file names grow together and tempFrameIndex counts
             * them. Reset, Cancel, clearPanel and a failed Create reset all three together.
             */
            private int tempFrameIndex;
            private Vector <String> tempFramePaths;
            private Vector <String> tempFrameNames;
           
            /**
             * Builds a window for naming a new sub-sequence and picking its keyframe mesh files
             * one at a time; Create validates the picks and appends them to the selected object's
             * animation.
             */
            public KeyframeDialog(){
                super();
                this.requestFocus();
                tempFrameIndex = 0;
                tempFramePaths = new Vector<String>();
                tempFrameNames = new Vector<String>();
                Dimension size = new Dimension();
                Insets insets = getInsets();
                setLayout(new BorderLayout());
                JPanel rPanel = new JPanel();
                rPanel.setLayout(null);
                
                frameLbl = new JLabel("Sequence Name:");
                rPanel.add(frameLbl);
                seqTf = new JTextField(12);
                rPanel.add(seqTf);

                ta = new JTextArea(5, 30);
                ta.setLineWrap(true);
                ta.setEditable(false);
                JScrollPane scrollPane = new JScrollPane(ta);
                scrollPane.setPreferredSize(new Dimension(280, 100));
                rPanel.add(scrollPane);
                
                resetSeqBtn = new JButton("Reset");
                addKfBtn = new JButton("Add Keyframe Mesh");
                rPanel.add(resetSeqBtn);
                rPanel.add(addKfBtn);

                // Obtain current size
                size = frameLbl.getPreferredSize();
                frameLbl.setBounds(10 + insets.left, 5 + insets.top,
                                      size.width, size.height);

                size = scrollPane.getPreferredSize();
                scrollPane.setBounds(10 + insets.left, 35 + insets.top,
                                      size.width, size.height);

                size = resetSeqBtn.getPreferredSize();
                resetSeqBtn.setBounds(70 + insets.left, 140 + insets.top, 
                                     size.width, size.height);
                size = addKfBtn.getPreferredSize();
                addKfBtn.setBounds(140 + insets.left, 140 + insets.top, 
                                     size.width, size.height);
                size = seqTf.getPreferredSize();
                seqTf.setBounds(120 + insets.left, 5 + insets.top,
                                      size.width, size.height);

            
                kfSaveBtn = new JButton("Create");
                kfCancelBtn = new JButton("Cancel");
                JPanel bp = new JPanel();
                bp.add(kfSaveBtn);
                bp.add(kfCancelBtn);

                getContentPane().add(rPanel, BorderLayout.CENTER);
                getContentPane().add(bp, BorderLayout.PAGE_END);
                this.pack();
                setResizable(false);

        // =================================================
        // ============= KeyFrame Event Listeners ==========
        // =================================================
            
                addKfBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The file chooser is refused once one more frame would exceed the
                        // keyframe budget, counting the frames already picked here.
                        if(checkAnimationOverload(tempFrameIndex)) {
                                JOptionPane.showMessageDialog(null, "You reached the maximum number \n of keyframes in this animation! \n You can reset it and create a larger one.", "Error", JOptionPane.ERROR_MESSAGE);
                        }
                        else {
                            JFileChooser fc = new JFileChooser(defaultFilePath);
                            int returnVal = fc.showDialog(KeyframeDialog.this, "Select Keyframe Mesh File");
                            // Only an approved choice records the file; cancelling the chooser
                            // leaves the lists unchanged. Each pick appends its path and name at
                            // the same index and is numbered from 0 in the text area.
                            if(returnVal == JFileChooser.APPROVE_OPTION) {
                            File file = fc.getSelectedFile();
                            System.out.println("Opening: " +file.getAbsolutePath()+ ".");
                            ta.append((tempFrameIndex)+" - "+file.getName());
                            ta.append("\n");
                            tempFramePaths.add(file.getAbsolutePath());
                            tempFrameNames.add(file.getName());
                            tempFrameIndex++;
                        }
                    }
                }
            }); //addKfBtn.add
                
            resetSeqBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    tempFramePaths.clear();
                    tempFrameNames.clear();
                    tempFrameIndex = 0;
                    seqTf.setText("");
                    ta.setText(null);
                }
            });


             kfSaveBtn.addActionListener(new ActionListener() {

                 public void actionPerformed(ActionEvent e) {

                        // Stays false for an empty frame list, since the check loop never runs, so
                        // Create with no picked files shows the error and resets.
                        boolean validMeshes = false;

                        String seq[] = new String[tempFramePaths.size()];  //save frames to sequence array
                        Mesh tempMeshes[] = new Mesh[tempFramePaths.size()];
                        System.out.println("Temp frame array size: "+tempFramePaths.size());
                        // LOAD KEYFRAMES ----------------------------------------------------
                        for(int t=0; t<tempFramePaths.size(); t++) {
                                // Each picked file is loaded as a model at scale 1.0 and only its
                                // mesh is kept; loading happens before validation, so every file
                                // is loaded even if the first one fails the check.
                                seq[t] = tempFramePaths.get(t);
                                tempMeshes[t] = ew.loadModel(seq[t], 1.0f).getMesh(); // create a mesh from it.
                        }
                        System.out.println("Temp Mesh array: "+tempMeshes.length);
                        // CHECK KEYFRAMES ---------------------------------------------------
                        for(int i=0; i<tempMeshes.length; i++) {
                            System.out.println(ew.objects.get(ew.selectedItem).getFilePath().substring(ew.objects.get(ew.selectedItem).getFilePath().length()-3)+" "+
                                                    seq[i].substring(seq[i].length()-3));
                            // A frame passes when its vertex count equals the selected mesh's
                            // (both >= and <= hold) and its path ends in the same three characters
                            // as the selected object's file path, e.g. 3ds for a 3ds object. The
                            // first failure stops the check.
                            if(tempMeshes[i].getVertexCount() >= ew.objects.get(ew.selectedItem).getObject().getMesh().getVertexCount()&& //same vertex count
                               tempMeshes[i].getVertexCount() <= ew.objects.get(ew.selectedItem).getObject().getMesh().getVertexCount() &&
                               ew.objects.get(ew.selectedItem).getFilePath().substring(ew.objects.get(ew.selectedItem).getFilePath().length()-3).equals(
                               seq[i].substring(seq[i].length()-3)))             //same file type
                                {
                                    validMeshes = true;
                                }
                            else {
                                    validMeshes = false;
                                    break;
                                }
                        }

                        // =============================================================================
                        if(validMeshes) {
                            // The SequenceData records the name from the text field, the frame
                            // paths, the file names and the frame count, and is appended to the
                            // AnimationData before the jPCT Animation is changed.
                            SequenceData sd = new SequenceData(seqTf.getText());
                            sd.setFrames(seq);

                            String sNames[] = new String[tempFrameNames.size()];
                            System.out.println("TEMP FRAME NAMES: "+tempFrameNames.size()+"===============");
                            for(int i=0; i<tempFrameNames.size(); i++) {
                                sNames[i] = tempFrameNames.get(i);
                            }
                            System.out.println("Saving number of frames: "+sNames.length);
                            sd.setFramesName(sNames);
                            sd.setTotal(sNames.length);
                            ew.objects.get(ew.selectedItem).getAnimation().addSequence(sd);

                            // The object's scale is read here and restored with setScale after the
                            // new animation is attached, so the keyframes are added in between.
                            Float scale = ew.objects.get(ew.selectedItem).getObject().getScale();
                            System.out.println("Saving temp scale value: "+scale);
                            ew.objects.get(ew.selectedItem).getObject().scale(- scale);

                            // ---------------------------
                            Animation anim;
                            
                            // The first sequence creates a jPCT Animation sized to the keyframe
                            // budget from NewAnimDialog; later sequences extend the existing one,
                            // which is why checkAnimationOverload counts existing keyframes
                            // against that budget.
                            if(ew.objects.get(ew.selectedItem).getObject().getAnimationSequence() == null) {
                               anim = new Animation(ew.objects.get(ew.selectedItem).getAnimation().getKeyframeCount());
                            }
                            else {
                               anim = ew.objects.get(ew.selectedItem).getObject().getAnimationSequence();
                            }
                            // The sub-sequence is opened before the meshes are added, so each
                            // addKeyFrame below belongs to it, in the order the files were picked.
                            anim.createSubSequence(sd.getName());
                            System.out.println("Saving sequence with frames: "+seq.length);
                            for(int i=0; i<seq.length; i++) {
                                anim.addKeyFrame(tempMeshes[i]);
                            }
                            // Attaches the new or reused Animation to the object; fillProperties
                            // then lists the new row.
                            ew.objects.get(ew.selectedItem).getObject().setAnimationSequence(anim);
                            System.out.println("Setting Back Scale....");
                            ew.objects.get(ew.selectedItem).getObject().setScale(scale);
                            // ---------------------------
                            // Update info.
                            fillProperties();
                            setVisible(false);
                        }
                        else {
                             JOptionPane.showMessageDialog(null, "Mesh Load Error: \n\nUnable to create Animation Sequence.\n" +
                                                                "Please check that the mesh file is of\n the same file format and size\n" +
                                                                "(nuber of vertices) as the selected one.", "Animation Save Error",
                                                                JOptionPane.ERROR_MESSAGE);
                             // After a failed check all picked frames and the name are dropped, so
                             // the sequence has to be built again.
                             resetSeqBtn.doClick();
                        }
                }
             });

            kfCancelBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Cancel discards the picked frames and the name before hiding, so
                        // reopening starts empty.
                        ta.setText("");
                        seqTf.setText("");
                        tempFramePaths.clear();
                        tempFrameNames.clear();
                        tempFrameIndex = 0;
                        setVisible(false);
                    }
                });
            }

            /**
             * Same reset as the Reset button; called by the main dialog's Add Sequence handler
             * when it reuses this window.
             */
            public void clearPanel() {
                seqTf.setText("");
                tempFramePaths.clear();
                tempFrameNames.clear();
                tempFrameIndex = 0;
                ta.setText(null);
            }

            /**
             * Returns true when one more frame would exceed the budget: the length of obj's
             * keyframe array, plus tmpSize frames already picked, plus the one about to be picked,
             * compared with the AnimationData keyframe count. Example: budget 10, 6 existing, 3
             * picked gives 10, allowed; 4 picked gives 11, refused.
             */
            public boolean checkAnimationOverload(int tmpSize) {
                int totalKeyframes = 0;
                if(obj.getAnimationSequence() != null) {
                    int existingKeyfr = obj.getAnimationSequence().getKeyFrames().length;
                    totalKeyframes = existingKeyfr + tmpSize;
                 }
                else {
                    totalKeyframes = tmpSize;
                }

                if((totalKeyframes+1) > ew.objects.get(ew.selectedItem).getAnimation().getKeyframeCount()) {
                    return true;
                 }
                else {
                    return false;
                }
            }

        } // ===== Keyframe Dialog Class ===============

        // =====  ============= ============================= =====
        // =====               New animation manager            =====
        // =====  ============= ============================= =====
        class NewAnimDialog extends JDialog {
            JTextField animKfTf;
            Dimension size = new Dimension();
            Insets insets = getInsets();
            private JButton newKfSaveBtn;
            private JButton newKfCancel;
           
            /**
             * Asks for the animation's keyframe count; Done gives the selected editor object a new
             * AnimationData of that size, which later sizes the jPCT Animation that KeyframeDialog
             * creates.
             */
            public NewAnimDialog(){
                this.requestFocus();
                setLayout(new BorderLayout());
                JPanel aPanel = new JPanel();
                aPanel.setLayout(null);
                JLabel kfLbl = new JLabel("Animation keyframes:");
                aPanel.add(kfLbl);
                animKfTf = new JTextField(4);
                aPanel.add(animKfTf);

                // Obtain current size
                size = kfLbl.getPreferredSize();
                kfLbl.setBounds(10 + insets.left, 5 + insets.top,
                                      size.width, size.height);

                size = animKfTf.getPreferredSize();
                animKfTf.setBounds(150 + insets.left, 5 + insets.top,
                                      size.width, size.height);

                newKfSaveBtn = new JButton("Done");
                newKfCancel = new JButton("Cancel");
                JPanel bp = new JPanel();
                bp.add(newKfSaveBtn);
                bp.add(newKfCancel);

                getContentPane().add(aPanel, BorderLayout.CENTER);
                getContentPane().add(bp, BorderLayout.PAGE_END);
                this.pack();
                setResizable(false);


            newKfSaveBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        // Integer.parseInt throws NumberFormatException for empty or non-numeric
                        // text, caught below, so the dialog stays open with an error; zero and
                        // negative numbers pass through.
                        AnimationData newAnim = new AnimationData(Integer.parseInt(animKfTf.getText()));
                        ew.objects.get(ew.selectedItem).setAnimation(newAnim);
                        // On success the main dialog shows the new budget, Add Sequence is enabled
                        // and the reset button is relabelled, while obj has no jPCT Animation
                        // until the first sequence is created.
                        setMainLabel(ew.objects.get(ew.selectedItem).getAnimation().getKeyframeCount());
                        addBtn.setEnabled(true);
                        resetBtn.setText("Reset Animation");
                        setVisible(false);
                    }
                    catch(NumberFormatException nf) {
                        JOptionPane.showMessageDialog(null, "Please Enter a number", "Animation Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });

            }
        }
} //animation dialog
