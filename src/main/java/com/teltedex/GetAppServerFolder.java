/*
 * Shows an installer panel that asks for the installation folder of the chosen application server
 * and checks it by looking for a server start script beneath it. setupUI builds the controls and,
 * through ShowControls, picks the variable name, the script to look for and the localized text
 * from $APP_SERVER$ and the OS name. panelIsDisplayed refills the field from a static value kept
 * from the last entry, so the entry survives a return to this panel. It also fetches the frame for
 * messages. okToContinue stores the folder only when the script exists under it.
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
import org.jdesktop.layout.LayoutStyle;

public class GetAppServerFolder
    extends CustomCodePanel
{
    private boolean                     isSetup=false;
    private CustomCodePanelProxy        ccpp;
    /**
     * Static, so the last entered folder is shared by every instance of this panel and is put back
     * into the field on each display.
     */
    private static String               strAppServFolder;
    String                              strPathSep;                            
    private JFileChooser                jFileChooser1;
    private GenericMethods              obj;
    GUIAccess                           gui;
    /**
     * Set only for a $APP_SERVER$ value starting with JBOSS, to $JBOSS_PATH$.
     */
    String                              strAppServerFolderVariable;
    Object                              objAppServer;
    /**
     * Relative path of the start script, e.g. "bin/run.sh" when not on Windows; IsValidFolder
     * appends it to the entered folder.
     */
    String                              strFileToSearch;                       
    String                              strTextAreaMessage;
    Frame                               f;
    /** Creates new form GetAppServerFolder */
    public GetAppServerFolder()
    {
    }
    
    public boolean okToGoPrevious()
    {
        // Re-enables Next before the installer leaves the panel; going back is always allowed.
        gui.setNextButtonEnabled(true);
        System.out.println("previous button called now");
        return true;
    }
    
    public java.lang.String getAccessibleDescription()
    {
        return super.getAccessibleDescription();
    }
    
    public boolean setupUI(CustomCodePanelProxy ccpp)
    {
        if (isSetup)
        {
            this.removeAll();
        }
        this.ccpp   = ccpp;
        initComponents();
        ShowControls();
        isSetup     = true;
        return true;
    }
    private void ShowControls()
    {
        // Separator read from the installer's file.separator property variable, used both inside
        // strFileToSearch and when joining it to the entered folder.
        strPathSep = (String)ccpp.getVariable("$prop.file.separator$");
        objAppServer = customCodePanelProxy.getVariable("$APP_SERVER$");
        Object strOS = ccpp.getVariable("$prop.os.name$");
        // OS names starting with "Windows" look for run.bat, and any other name looks for run.sh.
        if(strOS.toString().startsWith("Windows"))
        {
          
            if(objAppServer.toString().startsWith("JBOSS")){ strAppServerFolderVariable= "$JBOSS_PATH$";strFileToSearch="bin"+strPathSep+"run.bat";strTextAreaMessage=ccpp.getValue("GetJBOSSFolderCustomPanel.TextAreaText", SetInitialForCode.locale);}
        }
        else
        {
            if(objAppServer.toString().startsWith("JBOSS")){ strAppServerFolderVariable= "$JBOSS_PATH$";strFileToSearch="bin"+strPathSep+"run.sh";strTextAreaMessage=ccpp.getValue("GetJBOSSFolderCustomPanel.TextAreaText", SetInitialForCode.locale);}
        }
        jLabel1.setText(ccpp.getValue("GetAppServerFolderCustomPanel.LabelText", SetInitialForCode.locale));
        jTextArea1.setText(strTextAreaMessage);
        // gui is fetched here as well as in panelIsDisplayed, so Next can be enabled right after
        // setup.
        gui = (GUIAccess)ccpp.getService(GUIAccess.class);
        gui.setNextButtonEnabled(true);
    }     
    public boolean okToContinue()
    {
        strAppServFolder = jTextField1.getText();
        // The field must be non-empty and contain the start script. For example, "/opt/jboss" with
        // separator "/" is accepted only if "/opt/jboss/bin/run.sh" exists.
        if(jTextField1.getText()!=null && jTextField1.getText().length()>0 && IsValidFolder(strAppServFolder)==true)
        {
            ccpp.setVariable(strAppServerFolderVariable, strAppServFolder);
            System.out.println("Valid path");
            return true;
        }
        else
        {      
            
            String value =ccpp.getValue("GetAppServerFolderCustomPanel.NotValidPath", SetInitialForCode.locale);
            
            // substitute resolves installer variables embedded in the localized message before it
            // is shown.
            String s = ccpp.substitute(value);
            GenericMethods.getOkWindow(f, s, "omnirule");
            return false;
        }
    }
    private void callFileChosser()
    {
        System.out.println("File chooser event called");
        obj=GenericMethods.GetInstance();
        jFileChooser1 = obj.ShowFileChooser();
        // Parented to the installer frame f, which is set in panelIsDisplayed.
        int i = jFileChooser1.showDialog(f, "Open");
        if(i == JFileChooser.APPROVE_OPTION)
        {
            jTextField1.setText(jFileChooser1.getSelectedFile().toString());
            EnableButton();                      
            
        }
    }
    
    private boolean IsValidFolder(String pPath)
    {
        try
        {
            // The folder is valid if the server's marker file exists beneath it //
            System.out.println(pPath + strPathSep + strFileToSearch);
            // A SecurityException from exists is caught and reported as an invalid folder rather
            // than escaping to okToContinue.
            File myFile = new File(pPath + strPathSep + strFileToSearch);
            if (!myFile.exists()){return false;}
            else{ return true;}            
        }
        catch(Exception e)
        {return false;}
    }
    
    //stores the entered folder and enables Next when it is not empty//
    private void EnableButton()
    {
        strAppServFolder = jTextField1.getText();
        // Also updates the static strAppServFolder, so the text is restored on the next display
        // even if okToContinue never ran.
        if(strAppServFolder.length() >0)
        {                
            gui.setNextButtonEnabled(true);
        }
        else
        {
            System.out.println("Disabling button A ");
            gui.setNextButtonEnabled(false);
        }
    }
    public String getTitle()
    {
        return super.getTitle();
    }
    public void panelIsDisplayed()
    {
        // On first display strAppServFolder is still null; setText(null) leaves the field empty,
        // and the check below then disables Next.
        jTextField1.setText(strAppServFolder);
        gui     = (GUIAccess)ccpp.getService(GUIAccess.class);
        f       = gui.getFrame();
        // This unconditional enable is overridden right away by the length check below.
        gui.setNextButtonEnabled(true);
        if(jTextField1.getText()!=null && jTextField1.getText().length()>0)
        {
            gui.setNextButtonEnabled(true);
        }
        else
        {
            System.out.println("Disabling button B ");
            gui.setNextButtonEnabled(false);
        }
    }
    
    /**
     * This method is called from setupUI to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {
        
        jTextField1 = new JTextField();
        jLabel1 = new JLabel();
        jButton1 = new JButton();
        jTextArea1 = new JTextArea();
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
        
        jTextArea1.setColumns(20);
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setAutoscrolls(false);
        jTextArea1.setBorder(BorderFactory.createEtchedBorder(new Color(204, 204, 255), null));
        // Disabled so the instructions are shown without being editable.
        jTextArea1.setEnabled(false);
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(jTextField1, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
                .add(18, 18, 18)
                .add(jButton1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .add(jLabel1, GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
                .add(jTextArea1, GroupLayout.PREFERRED_SIZE, 392, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
                );
                layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jTextArea1, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                .add(36, 36, 36)
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jButton1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .add(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(13, 13, 13))
                );
                jTextField1.getAccessibleContext().setAccessibleName("");
    }
    
    private void jButton1KeyPressed(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_SPACE)
        {
            callFileChosser();
        }
    }
    
    private void jButton1MouseClicked(MouseEvent evt) {
        callFileChosser();
    }
    
    private void jTextField1KeyPressed(KeyEvent evt) {
        // Any key press enables Next; the field's content is checked only when focus is lost.
        gui.setNextButtonEnabled(true);
    }
    
    private void jTextField1FocusLost(FocusEvent evt) {
        System.out.println("Focus lost event called");
        EnableButton();
    }
    
    // Variables declaration - do not modify
    private JButton jButton1;
    private JLabel jLabel1;
    private JTextArea jTextArea1;
    private JTextField jTextField1;
    // End of variables declaration
}
