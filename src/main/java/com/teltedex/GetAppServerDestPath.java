/*
 * Shows an installer panel that asks for the destination folder of the chosen application server
 * and stores it in an installer variable. setupUI builds the Swing controls and fills in their
 * localized text. panelIsDisplayed then clears the field and fetches the GUIAccess service and
 * frame that the event handlers and message windows use. Typing, focus changes and the "..."
 * chooser button turn the Next button on or off. okToContinue accepts the path only if it has a
 * Wrapper subfolder and at least one entry, and writes it to the variable picked from
 * $APP_SERVER$.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;

public class GetAppServerDestPath extends CustomCodePanel{
    
    /**
     * Set after the first setupUI, so a repeated call removes the old components before
     * initComponents adds new ones.
     */
    private boolean					isSetup=false;
    private CustomCodePanelProxy	ccpp;
    /**
     * Assigned in panelIsDisplayed; the key, focus and chooser handlers call it, so they depend on
     * the panel having been displayed first.
     */
    GUIAccess						gui;
    JFileChooser					jFileChooser1;
    private GenericMethods			obj;
    String      					strAppServerDestFolder;
    boolean                                 bCheckContent;
    Object                                  objAppServer;
    /**
     * Name of the installer variable that okToContinue writes, chosen in setValuesOfControl from
     * the prefix of $APP_SERVER$.
     */
    String                                  strDestFolderVariable;
    /**
     * Parent frame for the message windows, taken from GUIAccess in panelIsDisplayed.
     */
    Frame                                   f;
    
    /** Creates new form GetAppServerDestPath */
    public GetAppServerDestPath() {
        
    }
    
    /** This method sets up the user interface panel
     * for customization.
     */
    public boolean setupUI(CustomCodePanelProxy ccpp){
        // Without removeAll, a second setup would add a second set of components to the panel.
        if (isSetup){
            this.removeAll();
        }
        this.ccpp = ccpp;
        // initComponents must run first, since setValuesOfControl writes text into the components
        // it creates.
        initComponents();        
        setValuesOfControl();
        isSetup = true;
        return true;
    }
    
    /** Clears the entered folder and disables the Next button
     * each time the panel is shown.
     */
    public void panelIsDisplayed() {
        // Each display starts empty, so a folder entered earlier is not kept, and Next stays
        // disabled until the field gets input.
        jTextField1.setText("");
        strAppServerDestFolder = jTextField1.getText();
        gui     = (GUIAccess)ccpp.getService(GUIAccess.class);
        f = gui.getFrame();
        gui.setNextButtonEnabled(false);
    }
    
    /** Return true to go to the next panel, return false
     * otherwise.
     */
    public boolean okToContinue(){
        // Reads the field directly, because EnableButton updates strAppServerDestFolder only on
        // focus loss or after the chooser.
        strAppServerDestFolder = jTextField1.getText();
        // Two checks run in order: the Wrapper subfolder must exist, then the folder must list at
        // least one entry. Each failure shows its own localized message and keeps the user on the
        // panel. For "/srv/app" the first check looks for "/srv/app/Wrapper".
        if(this.IsValidFolder(strAppServerDestFolder))
        {
            if(ContainFile(strAppServerDestFolder)== true)
            {
                // Stored under the variable chosen by prefix, e.g. $WEBLOGIC_DEST_FOLDER$ when
                // $APP_SERVER$ starts with "WEBLOGIC".
                ccpp.setVariable(strDestFolderVariable, strAppServerDestFolder);
                System.out.println(strAppServerDestFolder);
                return true;
            }
            else
            {
                String strMessage   = ccpp.getValue("GetDestFolderDoesNotContainFiles.Message", SetInitialForCode.locale);
                GenericMethods.getOkWindow(f, strMessage, "TelteDex 7.2");
                return false;
            }
        }
        else
        {
            String strMessage   = ccpp.getValue("GetDestFolderDoesNotExist.Message", SetInitialForCode.locale);
            GenericMethods.getOkWindow(f, strMessage, "TelteDex 7.1");
            System.out.println("Not Valid path");
            return false;
        }
    }
    
    /** Return your title for this panel in the appropriate language.
     */
    public String getTitle(){
        return super.getTitle();
    }
    
    private void setValuesOfControl()
    {
        // Each prefix test is separate, so for a value starting with "JBOSS" only the first branch
        // assigns. A value matching none leaves strDestFolderVariable as it was.
        objAppServer = customCodePanelProxy.getVariable("$APP_SERVER$");
        if(objAppServer.toString().startsWith("JBOSS")){ strDestFolderVariable= "$JBOSS_DEST_FOLDER$";}
        if(objAppServer.toString().startsWith("WEBSPHERE")) { strDestFolderVariable= "$WEBSPHERE_DEST_FOLDER$";}
        if(objAppServer.toString().startsWith("ORACLE10G")) { strDestFolderVariable= "$ORACLE10G_DEST_FOLDER$";}
        if(objAppServer.toString().startsWith("WEBLOGIC")) { strDestFolderVariable= "$WEBLOGIC_DEST_FOLDER$";}
        jTextArea1.setText(ccpp.getValue("GetAppServerDestPathCustomPanel.TextAreaText", SetInitialForCode.locale));
        jLabel1.setText(ccpp.getValue("GetAppServerDestPathCustomPanel.LabelText", SetInitialForCode.locale));
    }
    
    private boolean IsValidFolder(String pPath)
    {
        try
        {
            // The folder must contain a Wrapper subfolder //
            System.out.println(pPath);
            
            // Builds the path with the platform separator, so "C:\app" becomes "C:\app\Wrapper" on
            // Windows; only existence is checked.
            pPath=pPath + File.separator + "Wrapper";
            File myFile = new File(pPath);
            if (!myFile.exists()){return false;}
            bCheckContent=true;
            return true;
        }
        catch(Exception e)
        {return false;}
    }
   
    /**
     * Deletes everything under dirPath depth-first. Each subdirectory is emptied by the recursive
     * call before its own delete, because File.delete cannot remove a non-empty directory. dirPath
     * itself is left in place.
     */
    void recursiveDelete(File dirPath)
    {
        String[] ls = dirPath.list();
        for (int idx = 0; idx < ls.length; ++idx)
        {
            File file = new File(dirPath, ls[idx]);
            if (file.isDirectory())
            {
                recursiveDelete(file);
            }
            file.delete();
        }
    }
     
    //checks whether the selected folder contains any entries//
    private boolean ContainFile(String strFolder)
    {
        try
        {
            
            File myFile         = new File(strFolder);
            // File.list returns null when the path is not a readable directory. Reading its length
            // then throws, and the catch turns that into false, the same answer as an empty
            // folder.
            String[]    strFiles= myFile.list();             
            int         iLength = strFiles.length;
            
            if(iLength <= 0){ return false;} 
            else{return true;}
        }
        catch(Exception e)
        {return false;}
        
    }
    
    /**
     * Enables Next only when the field holds at least one character; called on focus loss and
     * after a chooser selection.
     */
    private void EnableButton()
    {
        strAppServerDestFolder = jTextField1.getText();
        if(strAppServerDestFolder.length() >0)
        {                
            gui.setNextButtonEnabled(true);
        }
        else
        {
            gui.setNextButtonEnabled(false);
        }
    }
    private void callFileChosser()
    {
        System.out.println("File chooser event called");
        obj             = GenericMethods.GetInstance();
        jFileChooser1   = obj.ShowFileChooser();
        // The dialog is parented to this panel. Only an approved selection changes the field, so
        // cancelling keeps the old text.
        int i = jFileChooser1.showDialog(this, "Open");
        if(i == JFileChooser.APPROVE_OPTION)
        {
            jTextField1.setText(jFileChooser1.getSelectedFile().toString());
            EnableButton();                      
            
        }
    }
    
    /**
     * This method is called from setupUI to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {
        
        jTextArea1 = new JTextArea();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jButton1 = new JButton();
        jTextArea1.setColumns(20);
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setAutoscrolls(false);
        jTextArea1.setBorder(BorderFactory.createEtchedBorder(new Color(204, 204, 255), null));
        // Disabled so the localized instructions are shown but cannot be edited.
        jTextArea1.setEnabled(false);
        jTextField1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField1FocusLost(evt);
            }
        });
        
        jTextField1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jTextField1KeyPressed(evt);
            }
        });
        
        jButton1.setText("...");
        jButton1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jButton1KeyPressed(evt);
            }
        });
        
        jButton1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(jTextArea1, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                .add(jLabel1)
                .add(layout.createSequentialGroup()
                .add(jTextField1, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jButton1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
                );
                layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jTextArea1, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .add(22, 22, 22)
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .add(32, 32, 32)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(jButton1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(33, Short.MAX_VALUE))
                );
    }
    
    private void jButton1MouseClicked(MouseEvent evt) {
        callFileChosser();
    }
    
    /**
     * Lets the keyboard open the chooser with Enter or Space, matching the mouse click.
     */
    private void jButton1KeyPressed(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_SPACE)
        {
            callFileChosser();
        }
    }
    
    private void jTextField1KeyPressed(KeyEvent evt) {
        // Enables Next on any key press, even a Backspace or Delete that empties the field; the
        // length check in EnableButton runs only when focus leaves the field.
        gui.setNextButtonEnabled(true);
    }
    
    private void jTextField1FocusLost(FocusEvent evt) {
        EnableButton();
    }
    
    // Variables declaration - do not modify
    private JButton jButton1;
    private JLabel jLabel1;
    private JTextArea jTextArea1;
    private JTextField jTextField1;
    // End of variables declaration
    
}
