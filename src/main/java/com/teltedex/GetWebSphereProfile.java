/*
 * Swing panel for a graphical installer step. It asks for a profile name and checks that a folder
 * of that name exists under the profiles folder of $WEBSPHERE_PATH$. When a checkbox is ticked, it
 * also requires a user name and a password before saving them as installer variables. setupUI
 * builds the controls and loads the localized texts and the path separator. panelIsDisplayed
 * fetches the GUI service and the frame, clears the name, and disables Next and the credential
 * fields. Field and checkbox handlers switch Next and the credential fields on and off, and
 * okToContinue validates and stores everything, so the handlers and okToContinue rely on setupUI
 * and panelIsDisplayed having run first.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class GetWebSphereProfile extends CustomCodePanel
{

    /**
     * Records that setupUI has already run, so a later call removes the old components before
     * building new ones.
     */
    private boolean isSetup = false;
    private CustomCodePanelProxy ccpp;
    /**
     * True while the checkbox is unticked, which matches the box's initial unticked state and the
     * disabled credential fields; false means credentials are required.
     */
    private boolean bSelected = true;

    String strWebSphereProfileName;
    String strWebSphereProfilePath;
    /**
     * Reused for two things: the focus handler stores the name field's text here, and okToContinue
     * overwrites it with the profiles folder.
     */
    Object strWebSphereFolder;
    /**
     * Filled in by setValuesOfControl; okToContinue concatenates it into the folder and profile
     * paths.
     */
    Object strPathSep;
    
    /**
     * gui and f are both set in panelIsDisplayed; the key and focus handlers call gui, and
     * okToContinue passes f as the parent of its message windows.
     */
    GUIAccess gui;
    Frame f;
    /** Creates new form GetWebSphereProfile */
    
    public GetWebSphereProfile()
    {
        
    }

    public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
        // Without removeAll, a repeated call would add a second copy of every control to this
        // panel.
        if(isSetup == true)
            removeAll();
        ccpp = customCodePanelProxy;
        // The controls must exist before setValuesOfControl sets their texts.
        initComponents();
        setValuesOfControl();
        isSetup = true;
        return true;
    }
    
    public void panelIsDisplayed()
    {
        System.out.println(strWebSphereFolder);
        // Clears any earlier name each time the panel is shown, so Next stays off until the user
        // types again.
        jTextField1.setText("");
        gui= (GUIAccess) ccpp.getService(GUIAccess.class);   
        f=gui.getFrame();	
        gui.setNextButtonEnabled(false);
        jTextField2.setEnabled(false);
        jPasswordField1.setEnabled(false);
            
    }
    
    public boolean okToContinue(){

    	// The base path is read again on every Next rather than cached at setup.
    	strWebSphereFolder = customCodePanelProxy.getVariable("$WEBSPHERE_PATH$");
    	strWebSphereFolder = strWebSphereFolder.toString() + strPathSep.toString() + "profiles";
    	strWebSphereProfileName = jTextField1.getText();
    	// With a $WEBSPHERE_PATH$ of /opt/ws, a separator of / and a name of AppSrv01, the path is
    	// /opt/ws/profiles/AppSrv01.
    	strWebSphereProfilePath = strWebSphereFolder.toString() + strPathSep.toString() + jTextField1.getText();
        System.out.println("Profile   " + strWebSphereProfilePath);
        System.out.println("New profile   " + strWebSphereProfilePath);
        
        // An empty name would give the profiles folder plus a trailing separator, which exists, so
        // it is the length test that rejects it.
        if(strWebSphereProfileName.length() > 0 && IsValidFolder(strWebSphereProfilePath))
        {
            // The name and path variables are stored before the credential checks, so they stay
            // set even when a blank user or password makes this return false.
            ccpp.setVariable("$WEBSPHERE_PROFILE_NAME$", strWebSphereProfileName);
            ccpp.setVariable("$WEBSPHERE_PROFILE_PATH$",strWebSphereProfilePath );
            // Credentials are only demanded when the checkbox is ticked, which is when the handler
            // sets bSelected to false.
            if (bSelected != true)
            {
            	if(jTextField2.getText().length() == 0)
                {
                    String strMessage = ccpp.getValue("GetWebSphere.UserBlankMessage",SetInitialForCode.locale);
                    GenericMethods.getOkWindow(f,strMessage,"TelteDex 7.1");                
                    return false;
                }

                // getPassword returns a char array; String.valueOf turns it into text so that its
                // length can be tested.
                if(String.valueOf(jPasswordField1.getPassword()).length()== 0)
                {
                    String strMessage = ccpp.getValue("GetWebSphere.PasswordBlankMessage",SetInitialForCode.locale);
                    GenericMethods.getOkWindow(f,strMessage,"TelteDex 7.1");                
                    return false;
                }
            }
            // With the checkbox unticked, the disabled fields hold empty text, because they start
            // empty and the checkbox handler clears them on untick. The user name is trimmed, but
            // the password is stored exactly as typed.
            ccpp.setVariable("$WEBSPHERE_USER_NAME$",jTextField2.getText().trim() );
            ccpp.setVariable("$WEBSPHERE_PASSWORD$",String.valueOf(jPasswordField1.getPassword()) );
            return true;
        } 
        else
        {
        	String strMessage = ccpp.getValue("GetWebSphereProfile.NoSuchProfile",SetInitialForCode.locale);
        	GenericMethods.getOkWindow(f,strMessage,"TelteDex 7.1");                
            return false;
        }
    }
    
    /**
     * True whenever something exists at the path, whether a file or a folder; an exception, such
     * as one from a null path, gives false.
     */
    private boolean IsValidFolder(String pPath)
    {
        try
        {
            File myFile = new File(pPath);
            if(!myFile.exists())
            {
                return false;
            }
            else
            {
              return true;
            }
        }
        catch (Exception e)
        {
            return false;
        }
        
    }
    
    @Override
    public String getTitle()
    {
        return super.getTitle();
    }	

    private void setValuesOfControl()
    {
        // Read once per setupUI call; okToContinue needs it to build paths.
        strPathSep = ccpp.getVariable("$prop.file.separator$");
        jLabel1.setText(ccpp.getValue("GetWebSphere.LabelText",SetInitialForCode.locale));
        jTextArea1.setText(ccpp.getValue("GetWebSphere.TextAreaText",SetInitialForCode.locale));
        jLabel2.setText(ccpp.getValue("GetWebSphere.UserText",SetInitialForCode.locale));
        jLabel3.setText(ccpp.getValue("GetWebSphere.PasswordText",SetInitialForCode.locale));
        jCheckBox1.setText(ccpp.getValue("GetWebSphere.CheckBoxText",SetInitialForCode.locale));
    }

    /** This method is called from setupUI to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jTextArea1 = new JTextArea();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jTextField2 = new JTextField();
        jPasswordField1 = new JPasswordField();
        jCheckBox1 = new JCheckBox();

        jTextArea1.setColumns(20);
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setAutoscrolls(false);
        jTextArea1.setBorder(BorderFactory.createEtchedBorder(new Color(204, 204, 255), null));
        // Disabled so the localized text is shown but cannot be edited.
        jTextArea1.setEnabled(false);

        // Losing focus re-evaluates Next from the field's text, while a key press alone can only
        // switch it on.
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

        jCheckBox1.setBackground(new Color(255, 255, 255));
        jCheckBox1.setActionCommand("&Secure Profile");
        jCheckBox1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBox1.setMargin(new Insets(0, 0, 0, 0));
        // A ChangeListener on a checkbox is notified on every model change, such as rollover,
        // press or arm, not only on selection. For that reason the handler recomputes its state
        // from isSelected each time.
        jCheckBox1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jCheckBox1StateChanged(evt);
            }
        });

        // Labels are fixed at 164 wide; the user and password fields prefer 197 and can stretch;
        // the text area is 365, and the name field prefers 365.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                    .add(jLabel3, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(jPasswordField1, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE))
                                .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                    .add(jLabel2, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(jTextField2, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE)))
                            .add(jTextArea1, GroupLayout.PREFERRED_SIZE, 365, GroupLayout.PREFERRED_SIZE))
                        .add(27, 27, 27))
                    .add(layout.createSequentialGroup()
                        .add(jCheckBox1)
                        .addContainerGap(379, Short.MAX_VALUE))
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(GroupLayout.LEADING, jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, jTextField1, GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE))
                        .addContainerGap(27, Short.MAX_VALUE)))));
        // Vertical order from the top: the 127-high text area, the checkbox, the name label, the
        // name field, the user row and the password row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jTextArea1, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jCheckBox1)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                .add(15, 15, 15)
                .add(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jTextField2))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPasswordField1))
                .addContainerGap(26, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    private void jCheckBox1StateChanged(ChangeEvent evt)//GEN-FIRST:event_jCheckBox1StateChanged
    {//GEN-HEADEREND:event_jCheckBox1StateChanged
        // Ticking enables credential entry; unticking also empties both fields, so okToContinue
        // stores no leftover text.
        if(jCheckBox1.isSelected())
        {
            bSelected =false;
            jTextField2.setEnabled(true);
            jPasswordField1.setEnabled(true);
        }
        else
        {
             bSelected =true;
             jTextField2.setText("");
             jPasswordField1.setText("");
             jTextField2.setEnabled(false);
             jPasswordField1.setEnabled(false);
        }
    }//GEN-LAST:event_jCheckBox1StateChanged

    private void jTextField1KeyPressed(KeyEvent evt)//GEN-FIRST:event_jTextField1KeyPressed
    {//GEN-HEADEREND:event_jTextField1KeyPressed
        // Any key, even one that leaves the field empty, turns Next on; okToContinue still rejects
        // an empty name.
        gui.setNextButtonEnabled(true);
    }//GEN-LAST:event_jTextField1KeyPressed

    private void jTextField1FocusLost(FocusEvent evt)//GEN-FIRST:event_jTextField1FocusLost
    {//GEN-HEADEREND:event_jTextField1FocusLost
        strWebSphereFolder = jTextField1.getText();
        // An empty field on focus loss turns Next off again.
        if(strWebSphereFolder.toString().length()> 0)
        {
            gui.setNextButtonEnabled(true);
        }
        else
        {
            gui.setNextButtonEnabled(false);
        }
    }//GEN-LAST:event_jTextField1FocusLost

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPasswordField jPasswordField1;
    private JTextArea jTextArea1;
    private JTextField jTextField1;
    private JTextField jTextField2;
    // End of variables declaration//GEN-END:variables

}
