/*
 * Builds a fixed-position side panel whose tabbed pane holds four single-selection lists for
 * objects, lights, triggers and images, each filled by an add method with entries of the form
 * "number - name". Every list reports to valueChanged. That method picks its branch from the
 * visible tab, parses the leading number of the chosen entry into selectedItem (or -1 when nothing
 * is selected) and raises refresh. The rename methods rebuild an entry from selectedItem so it
 * keeps that format. The arrow button slides the panel up until only a strip holding the button
 * and label shows, and slides it back down.
 */
package editor;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
                A panel with tabbed lists of scene objects, lights, triggers
                and images, tracking the selected item
*/

public class SidePanel extends JPanel implements ListSelectionListener {
    private EditorWorld ew;
    JTabbedPane tabbedPane;
    
    /**
     * One model per tab; rows are display strings that must begin with a number followed by " - "
     * for valueChanged to parse them.
     */
    DefaultListModel listModel;
    DefaultListModel lightListModel; 
    DefaultListModel triggerListModel;
    DefaultListModel imageListModel;
    
    JList list;
    JList lightList;
    JList imageList;
    JList triggerList;
    
    JButton minBtn;
    JLabel minLbl;
    ImageIcon upArrow, downArrow;
    /**
     * The width the panel is right-aligned against: every bounds call uses x = 800 - 210 = 590.
     */
    int screenWidth = 800;
    /**
     * Tells the arrow button which way to toggle next; only the button listener changes it.
     */
    boolean minimised = false;
    
    /**
     * Holds the number parsed from the selected entry's label, not its row index, or -1 after a
     * selection is cleared; all four tabs share it, so it belongs to whichever tab last changed
     * selection.
     */
    public int selectedItem = 0;
    /**
     * Raised on every selection change, tab switch, removal and reset; nothing in this class sets
     * it back to false.
     */
    public boolean refresh = false;
    
    protected SidePanel(EditorWorld eWorld)
    {
        ew = eWorld;
        Insets insets = getInsets();
        
        upArrow = new ImageIcon("data" + File.separator + "upArrow.jpg");
        downArrow = new ImageIcon("data" + File.separator + "downArrow.jpg");
        
        // With a null layout, each child below is placed only by its own setBounds call.
        this.setLayout(null);
        this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        this.setPreferredSize(new Dimension(210,480)); 
        this.setLayout(null);
        // The panel starts 250 wide at x=590, y=0, while maximizePanel later uses width 210.
        Rectangle mainBounds = new Rectangle(250,480);
        mainBounds.translate(screenWidth - 210, 0);
        this.setBounds(mainBounds);
        
        // Objects list
        JPanel topPanel = new JPanel();
        topPanel.setLayout(null);
        
        topPanel.setPreferredSize(new Dimension(250,500));
        // addTab below moves this panel into the tabbed pane, whose layout then sizes it, so these
        // bounds stop applying once it is a tab.
        this.add(topPanel);
        Dimension size = topPanel.getPreferredSize();
        topPanel.setBounds(insets.left, insets.top, size.width, size.height);
        

        
        // Light list
        JPanel lightPanel = new JPanel();
        lightPanel.setLayout(null);

        
        lightPanel.setPreferredSize(new Dimension(250,500));
        this.add(lightPanel);
        size = lightPanel.getPreferredSize();
        lightPanel.setBounds(50 + insets.left, insets.top, size.width, size.height);
        
        // Trigger list
        JPanel triggerPanel = new JPanel();
        triggerPanel.setLayout(null);

        
        triggerPanel.setPreferredSize(new Dimension(250,500));
        this.add(triggerPanel);
        size = lightPanel.getPreferredSize();
        lightPanel.setBounds(150 + insets.left, insets.top, size.width, size.height);
        
        // Image panel
        JPanel imagePanel = new JPanel();
        imagePanel.setLayout(null);

        
        imagePanel.setPreferredSize(new Dimension(250,500));
        this.add(imagePanel);
        size = imagePanel.getPreferredSize();
        imagePanel.setBounds(100 + insets.left, insets.top, size.width, size.height);
        
        tabbedPane = new JTabbedPane();
        tabbedPane.addTab("Objects", topPanel);
        tabbedPane.addTab("Lights", lightPanel);
        tabbedPane.addTab("Triggers", triggerPanel);
        tabbedPane.addTab("Images", imagePanel);
        this.add(tabbedPane);
        size = tabbedPane.getPreferredSize();
        // The tabbed pane sits 35 px down so the arrow button and label fit in the strip above it.
        tabbedPane.setBounds(5 + insets.left, 35 + insets.top, 200, 440);
                
        minLbl = new JLabel("Scene Elements");
        size = minLbl.getPreferredSize();
        minLbl.setBounds(30 + insets.left,10 + insets.top, size.width, size.height);
        
        minBtn = new JButton(upArrow);
        // A 15x15 button at the panel's top-left; minimizePanel and maximizePanel move it together
        // with the label.
        minBtn.setBounds(10 + insets.left , 10 + insets.top, 15,15);
        
        this.add(minLbl);
        
        minBtn.setBorder(BorderFactory.createRaisedBevelBorder());
        this.add(minBtn);
        // Objects list
        listModel = new DefaultListModel();
        
        list = new JList(listModel);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setLayoutOrientation(JList.VERTICAL);
        list.setVisibleRowCount(-1);
        list.addListSelectionListener(this);
        
        JScrollPane listScroller = new JScrollPane(list);
        listScroller.setPreferredSize(new Dimension(200,400));
        // Because the tab panel has a null layout, this 180x380 bound, not the preferred size,
        // decides the scroller's size.
        listScroller.setBounds(5, 5, 180, 380);
                
        topPanel.add(listScroller);
        
        // Light List
        lightListModel = new DefaultListModel();
       
        lightList = new JList(lightListModel);
        lightList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lightList.setLayoutOrientation(JList.VERTICAL);
        lightList.setVisibleRowCount(-1);
        lightList.addListSelectionListener(this);
        
        JScrollPane lightScroller = new JScrollPane(lightList);
        lightScroller.setPreferredSize(new Dimension(200,400));
        lightScroller.setBounds(5, 5, 180, 380);
                
        lightPanel.add(lightScroller);
        
        // Trigger list
        triggerListModel = new DefaultListModel();
        
        triggerList = new JList(triggerListModel);
        triggerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        triggerList.setLayoutOrientation(JList.VERTICAL);
        triggerList.setVisibleRowCount(-1);
        triggerList.addListSelectionListener(this);
        
        JScrollPane triggerScroller = new JScrollPane(triggerList);
        triggerScroller.setPreferredSize(new Dimension(200,400));
        triggerScroller.setBounds(5, 5, 180, 380);
                
        triggerPanel.add(triggerScroller);
        
        // Image list
        imageListModel = new DefaultListModel();
        
        imageList = new JList(imageListModel);
        imageList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        imageList.setLayoutOrientation(JList.VERTICAL);
        imageList.setVisibleRowCount(-1);
        imageList.addListSelectionListener(this);
        
        JScrollPane imageScroller = new JScrollPane(imageList);
        imageScroller.setPreferredSize(new Dimension(200,400));
        imageScroller.setBounds(5, 5, 180, 380);
                
        imagePanel.add(imageScroller);
        
        
        // Toggles between the two states; the flag is flipped after the move so it names the state
        // now shown.
        minBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { 
                if (minimised)
                {
                    maximizePanel();
                    minimised = false;
                }
                else if (!minimised)
                {
                    minimizePanel();
                    minimised = true;
                }
            }
        });
        // Any tab switch, including one caused by the add methods, clears the selection in all
        // four lists; clearing a list that had a selection fires valueChanged, which then runs
        // against the newly shown tab.
        tabbedPane.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                JTabbedPane pane = (JTabbedPane)evt.getSource();
                
                list.clearSelection();
                lightList.clearSelection();
                triggerList.clearSelection();
                imageList.clearSelection();
                refresh = true;
            }
        });
    }
    
    /**
     * Chooses the branch by the visible tab rather than by which list fired, checks that tab's own
     * list for a selection, then reads the label from the firing list. Example: in "12 - Crate"
     * the dash is at index 3, substring(0, 2) gives "12", so selectedItem becomes 12. A label with
     * no dash or a non-numeric prefix makes substring or parseInt throw.
     */
    @Override
    public void valueChanged (ListSelectionEvent evt)
    {
        
        JList source =  (JList)evt.getSource();

        if (tabbedPane.getSelectedIndex() == 0)
        {
            if (getSelected() >= 0)
            {
                String word = (String) source.getSelectedValue();
                System.out.println(source.getSelectedIndex());

                int separator = word.indexOf("-");
                // Stopping at separator - 1 drops the single space that precedes the dash.
                String wor = word.substring(0, separator - 1);
                int ind = Integer.parseInt(wor);

                selectedItem = ind;
            }
            else
            {
                selectedItem = -1;	//	No item selected
            }
            
            System.out.println ("Selected object = " + selectedItem );
            
            refresh = true;
        }
        else if (tabbedPane.getSelectedIndex() == 1)
        {
            if (getSelectedLightIndex() >= 0)
            {
                String word = (String) source.getSelectedValue();
                System.out.println(source.getSelectedIndex());

                int separator = word.indexOf("-");
                String wor = word.substring(0, separator - 1);
                int ind = Integer.parseInt(wor);

                selectedItem = ind;
            }
            else
            {
                selectedItem = -1;	//	No item selected
            }
            
            System.out.println ("Selected light = " + selectedItem );
            
            refresh = true;
        }
        else if (tabbedPane.getSelectedIndex() == 2)
        {
            if (getSelectedTriggerIndex() >= 0)
            {
                String word = (String) source.getSelectedValue();
                System.out.println(source.getSelectedIndex());

                int separator = word.indexOf("-");
                String wor = word.substring(0, separator - 1);
                int ind = Integer.parseInt(wor);

                selectedItem = ind;
            }
            else
            {
                selectedItem = -1;	//	No item selected
            }
            
            System.out.println ("Selected trigger = " + selectedItem );
            
            refresh = true;
        }
        else if (tabbedPane.getSelectedIndex() == 3)
        {
            if (getSelectedImageIndex() >= 0)
            {
                String word = (String) source.getSelectedValue();
                System.out.println(source.getSelectedIndex());

                int separator = word.indexOf("-");
                String wor = word.substring(0, separator - 1);
                int ind = Integer.parseInt(wor);

                selectedItem = ind;
            }
            else
            {
                selectedItem = -1;	//	No item selected
            }
            
            System.out.println ("Selected image = " + selectedItem );
            
            refresh = true;
        }
    }
    
    /**
     * Appends the entry and switches to the Objects tab; if the tab actually changes, the change
     * listener clears every list's selection.
     */
    public void addItem(String s)
    {
        listModel.addElement(s);
        tabbedPane.setSelectedIndex(0);
    }
    
    /**
     * Returns the row index in the Objects list, or -1 when none is selected; this differs from
     * selectedItem, e.g. row 0 labelled "7 - Lamp" gives 0 here and 7 there.
     */
    public int getSelected()
    {
        return list.getSelectedIndex();
    }
    
    public String getSelectedName()
    {
        return (String)list.getSelectedValue();
    }
    
    /**
     * Rebuilds the row as selectedItem + " - " + n so valueChanged can still parse it; needs a
     * selected row, since setElementAt with index -1 throws.
     */
    public void setSelectedName(String n)
    {
        String s = selectedItem + " - " + n;
        listModel.setElementAt(s, list.getSelectedIndex());
    }
    
    public int getSelectedItem()
    {
        System.out.println("Returning item = " + selectedItem);
        return selectedItem;
    }
    
    /**
     * Needs a selected row, because remove(-1) throws.
     */
    public void removeSelected()
    {
        listModel.remove(list.getSelectedIndex());
        list.setSelectedIndex(-1);
        refresh = true;
    }
    
    public void clearSelection()
    {
        // setSelectedIndex(-1) would leave the selection as it is.
        list.clearSelection();
        refresh = true;
    }
    
    /**
     * Appends the entry and switches to the Lights tab, which clears all selections if the tab
     * changes.
     */
    public void addLight(String s)
    {
        lightListModel.addElement(s);
        tabbedPane.setSelectedIndex(1);
    }
    
    /**
     * Does the same as removeSelectedLight and also needs a selected light row.
     */
    public void removeLight()
    {
        lightListModel.remove(lightList.getSelectedIndex());
        lightList.setSelectedIndex(-1);
        refresh = true;
    }
    
    public int getSelectedLightIndex()
    {
        return lightList.getSelectedIndex();
    }
    
    public void removeSelectedLight()
    {
        lightListModel.remove(lightList.getSelectedIndex());
        lightList.setSelectedIndex(-1);
        refresh = true;
    }
    
    /**
     * Uses the same label format and selected-row precondition as setSelectedName, applied to the
     * Lights list.
     */
    public void setSelectedLightName(String n)
    {
        String s = selectedItem + " - " + n;
        lightListModel.setElementAt(s, lightList.getSelectedIndex());
    }
    
    /**
     * Appends the entry and switches to the Triggers tab at index 2.
     */
    public void addTrigger(String s)
    {
        triggerListModel.addElement(s);
        tabbedPane.setSelectedIndex(2);
    }
    
    public int getSelectedTriggerIndex()
    {
        return triggerList.getSelectedIndex();
    }
    
    public void removeSelectedTrigger()
    {
        triggerListModel.remove(triggerList.getSelectedIndex());
        triggerList.setSelectedIndex(-1);
        refresh = true;
    }
    
    /**
     * Uses the same label format and selected-row precondition as setSelectedName, applied to the
     * Triggers list.
     */
    public void setSelectedTriggerName(String n)
    {
        String s = selectedItem + " - " + n;
        triggerListModel.setElementAt(s, triggerList.getSelectedIndex());
    }
    
    /**
     * Appends the entry and switches to the Images tab at index 3.
     */
    public void addImage(String s)
    {
        imageListModel.addElement(s);
        tabbedPane.setSelectedIndex(3);
    }
    
    public int getSelectedImageIndex()
    {
        return imageList.getSelectedIndex();
    }
    
    public void removeSelectedImage()
    {
        imageListModel.remove(imageList.getSelectedIndex());
        imageList.setSelectedIndex(-1);
        refresh = true;
    }
    
    /**
     * Uses the same label format and selected-row precondition as setSelectedName, applied to the
     * Images list.
     */
    public void setSelectedImageName(String n)
    {
        String s = selectedItem + " - " + n;
        imageListModel.setElementAt(s, imageList.getSelectedIndex());
    }
    
    public void setImages(int ind)
    {
        
    }

    /**
     * Does the same clearing as a tab switch, without changing the tab.
     */
    public void resetAll()
    {
        list.clearSelection();
        lightList.clearSelection();
        triggerList.clearSelection();
        imageList.clearSelection();
        refresh = true;
    }
    
    public void minimizePanel()
    {
        // Moves the panel up 485 px while making it 510 tall, so only its bottom 25 px (panel y
        // from 485 to 510) stay on screen; the button and label go to y=490 so they fall inside
        // that strip.
        this.setBounds(screenWidth - 210,-485,210,510);
        minBtn.setIcon(downArrow);
        minBtn.setBounds(10,490,15,15);
        Dimension size = minLbl.getPreferredSize();
        minLbl.setBounds(30,490, size.width, size.height);
    }
    
    public void maximizePanel()
    {
        // Restores y=0 and the 480 height and puts both controls back at y=10.
        this.setBounds(screenWidth - 210,0, 210,480);
        minBtn.setIcon(upArrow);
        minBtn.setBounds(10,10,15,15);
        Dimension size = minLbl.getPreferredSize();
        minLbl.setBounds(30,10, size.width, size.height);
    }
}
