/*
 * Shows a form for one trigger's name, width, height, depth and colour. The caller sets the
 * trigger through the constructor or setTrigger, calls fillProperties to load the fields, then
 * shows the dialog. Save writes the fields back through setProperties and passes the trigger to
 * the editor world's replaceTrigger, while Cancel only hides the dialog. A colour pick is applied
 * to the trigger at once, whether or not Save is pressed afterwards.
 */
package editor;

import com.bravirio.editor.Trigger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class TriggerDialog extends JDialog
{  
    private EditorWorld ew;
    /**
     * The trigger being edited; fillProperties and setProperties read and write this object
     * directly.
     */
    private Trigger trig;
    
    private JLabel nameLbl;
    private JLabel widthLbl;
    private JLabel heightLbl;
    private JLabel depthLbl;
    private JTextField nameTf;
    private JTextField widthTf;
    private JTextField heightTf;
    private JTextField depthTf;
    
    private JLabel addColorLbl;
    private JButton addColorBtn;
    private JLabel addColorSquare;
    private JButton btnSave;
    private JButton btnCancel;
    /**
     * A scratch holder reused for each component's size during layout.
     */
    private Dimension size;
    
    public TriggerDialog(EditorWorld eWorld, Trigger t)
    {
        ew = eWorld;
        trig = t;
        
        requestFocus(); 
        this.setLayout(new BorderLayout());
        
        JPanel radioPanel = new JPanel();
        // Null layout: labels sit at x=10 and fields at x=200, in rows 30 px apart from y=20, with
        // the colour row lower at y=150 to 160.
        radioPanel.setLayout(null);
        Insets insets = this.getInsets();
    
        nameLbl = new JLabel("Trigger Name: ");
        widthLbl = new JLabel("Width: ");
        heightLbl = new JLabel("Height: ");
        depthLbl = new JLabel("Depth: ");

        nameTf = new JTextField(15);
        widthTf = new JTextField(4);
        heightTf = new JTextField(4);
        depthTf = new JTextField(4);
        
        addColorLbl = new JLabel("Additional Color:");
        addColorSquare = new JLabel("");
        addColorSquare.setBorder(BorderFactory.createLineBorder(Color.darkGray, 2));
        addColorSquare.setOpaque(true);
        // Stays red until a colour is picked, since fillProperties does not load the trigger's
        // colour into it.
        addColorSquare.setBackground(Color.RED);
        addColorBtn = new JButton("Pick Color");
        
        radioPanel.add(nameLbl);
        radioPanel.add(widthLbl);
        radioPanel.add(heightLbl);
        radioPanel.add(depthLbl);

        radioPanel.add(nameTf);
        radioPanel.add(widthTf);
        radioPanel.add(heightTf);
        radioPanel.add(depthTf);
        radioPanel.add(addColorLbl);
        radioPanel.add(addColorSquare);
        radioPanel.add(addColorBtn);
        
        size = nameLbl.getPreferredSize();
        nameLbl.setBounds(10 + insets.left,20 + insets.top, size.width, size.height);
        size = nameTf.getPreferredSize();
        nameTf.setBounds(200 + insets.left,20 + insets.top, size.width, size.height);
        
        size = widthLbl.getPreferredSize();
        widthLbl.setBounds(10 + insets.left,50 + insets.top, size.width, size.height);
        size = widthTf.getPreferredSize();
        widthTf.setBounds(200 + insets.left,50 + insets.top, size.width, size.height);
        
        size = heightLbl.getPreferredSize();
        heightLbl.setBounds(10 + insets.left,80 + insets.top, size.width, size.height);
        size = heightTf.getPreferredSize();
        heightTf.setBounds(200 + insets.left,80 + insets.top, size.width, size.height);
        
        size = depthLbl.getPreferredSize();
        depthLbl.setBounds(10 + insets.left,110 + insets.top, size.width, size.height);
        size = depthTf.getPreferredSize();
        depthTf.setBounds(200 + insets.left,110 + insets.top, size.width, size.height);
        
        size = addColorLbl.getPreferredSize();
        addColorLbl.setBounds(10 + insets.left,160 + insets.top, size.width, size.height);
        size = new Dimension(70,35);
        addColorSquare.setBounds(130 + insets.left,150 + insets.top, size.width, size.height);
        
        size = addColorBtn.getPreferredSize();
        addColorBtn.setBounds(230 + insets.left,160 + insets.top, size.width, size.height);
        
        btnSave = new JButton("Save");
        btnCancel = new JButton("Cancel");

        JPanel bp = new JPanel();
        bp.add(btnSave);
        bp.add(btnCancel); 
        
        radioPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        bp.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        getContentPane().add(radioPanel, BorderLayout.CENTER);
        getContentPane().add(bp, BorderLayout.PAGE_END);
        
        // pack sizes the dialog from its contents before it is locked against resizing.
        pack();
        setResizable(false);
        
        addColorBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Show dialog
                Color addColor = JColorChooser.showDialog(null, "Select Light Color", Color.white);
                // showDialog returns null when the chooser is cancelled, which leaves both the
                // swatch and the trigger unchanged.
                if (addColor != null)
                {
                    addColorSquare.setBackground(addColor);
                    trig.setColor(addColor);
                }
            }
        });
        
        btnSave.addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                // The dialog hides even when setProperties has shown an error.
                setProperties();
                setVisible(false);
            }
        });
        
        btnCancel.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                setVisible(false);
            }
        });
    }
    
    /**
     * Only swaps the target; the fields keep their old text until fillProperties is called.
     */
    public void setTrigger(Trigger t)
    {
        trig = t;
    }
    
    public void fillProperties()
    {
        setTitle("Trigger Properties");
        
        nameTf.setText(trig.getName());
        widthTf.setText(Integer.toString(trig.getWidth()));
        heightTf.setText(Integer.toString(trig.getHeight()));
        depthTf.setText(Integer.toString(trig.getDepth()));
    }
    
    /**
     * The name is set before any number is parsed, so a non-integer field leaves the new name
     * applied while size, position, scale and replaceTrigger are skipped. Example: a width of
     * "abc" throws NumberFormatException at parseInt and jumps straight to the error message.
     */
    public void setProperties()
    {
        try {
            trig.setName(nameTf.getText());
            trig.setSize(Integer.parseInt(widthTf.getText()), 
                    Integer.parseInt(heightTf.getText()), 
                    Integer.parseInt(depthTf.getText()));
            
            // Position and scale are copied from the trigger's attached object, so that object
            // must exist.
            trig.setPosition(trig.getObject().getTranslation());
            trig.setScale(trig.getObject().getScale());
            
            // Runs only after every step above has succeeded.
            ew.replaceTrigger(trig);
        } catch (Exception ex) {
                // Any exception in the block lands here, not only parse failures.
                JOptionPane.showMessageDialog(null, 
                        "Unable to save properties\nPlease ensure that all values are\nwithin correct ranges",
                        "Save Error",
                        JOptionPane.ERROR_MESSAGE);
        
        }
    }
}
