/*
 * A Swing panel that asks only for the application server's port, prefilled with a default for
 * each server, and stores it in $APP_SERVER_PORT$ when it lies in that server's range. setupUI
 * builds the components and sets their localized texts. Through showControls it also fixes the
 * default, the inclusive bounds and the range message from the $APP_SERVER$ prefix.
 * panelIsDisplayed shows the default and gets the GUI service and frame. The port field's focus
 * handler copies its text into strPort, and okToContinue checks that copy instead of reading the
 * text box again.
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

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;

public class GetAppServerPort extends	CustomCodePanel{
	
	/**
	 * Lets a repeated setupUI remove the previous components before rebuilding.
	 */
	private boolean isSetup = false;
	private CustomCodePanelProxy ccpp;
	/**
	 * Holds the default from showControls, then the text captured in panelIsDisplayed or when the
	 * port field loses focus; this value is what okToContinue checks and stores.
	 */
	String strPort;
	GUIAccess gui;
	int iLower;
	int iUpper;
	String strRangeMessage;
	Frame f;	

	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy){
		if (isSetup){
			this.removeAll();
		}
		ccpp = customCodePanelProxy;
		initComponents();
		setValuesOfControl();
		showControls();
		isSetup = true;
		return true;
	}
	
	public void panelIsDisplayed(){
		jTextField1.setText(strPort);
		gui = (GUIAccess)ccpp.getService(GUIAccess.class);
		gui.setNextButtonEnabled(true);		
		// Copies the shown default into strPort, so okToContinue has a value even if the field
		// never gains and loses focus.
		strPort = jTextField1.getText();		
		f = gui.getFrame();		
		gui.setNextButtonEnabled(true);
		
	}
	public boolean okToContinue(){
		
		// Checks strPort, not the field text, so the value tested is the one last captured by
		// panelIsDisplayed or the focus handler.
		if (IsValidPort(strPort))
		{
			ccpp.setVariable("$APP_SERVER_PORT$", strPort);	
			System.out.println("Valid port");
			return true;
		}

		GenericMethods.getOkWindow(f, strRangeMessage, "TelteDex 7.1");
		return false;
		
	}
	//Port validation
	private boolean IsValidPort(String pPort) {
		try
		{
			// Inclusive check. With the ORACLE10GR3 bounds, 12500 passes and 12501 fails. null,
			// blank or non-numeric text makes parseInt throw, and the method returns false.
			int iPort = Integer.parseInt(pPort);
			if (iPort < iLower || iPort > iUpper) {
				return false;
			}
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	/* (non-Javadoc)
	 * @see com.zerog.ia.api.pub.CustomCodePanel#getTitle()
	 */
	@Override
	public String getTitle() {
		return super.getTitle();
	}
	
	private void setValuesOfControl()
	{
		jTextArea1.setText(ccpp.getValue("GetPortCustomPanel.TextAreaText", SetInitialForCode.locale));
		jLabel1.setText(ccpp.getValue("GetPortCustomPanel.LabelText", SetInitialForCode.locale));
		
	}
	
	private void showControls() 
	{
		Object objAppServer = ccpp.getVariable("$APP_SERVER$");
		System.out.println(objAppServer.toString());
		// Here JBOSS accepts ports up to 65535, and every server except ORACLE10GR3 has 1024 as
		// its lower bound.
		if (objAppServer.toString().startsWith("JBOSS")) 
		{			
			strPort = "1099";
			iLower = 1024; 
			iUpper = 65535;
			strRangeMessage = ccpp.getValue("GetPortCustomPanel.JBOSSPortRange", SetInitialForCode.locale);			
		}
		
		if (objAppServer.toString().startsWith("WEBSPHERE")) 
		{
			strPort = "2809";			
			iLower = 1024; 
			iUpper = 65535;
			strRangeMessage = ccpp.getValue("GetPortCustomPanel.WEBSPHEREPortRange", SetInitialForCode.locale);			
		}
		
		// R2 and R3 are told apart here, each with its own range message key.
		if (objAppServer.toString().startsWith("ORACLE10GR2")) 
		{
			strPort = "3300";
			iLower = 1024;
			iUpper = 65535;
			strRangeMessage = ccpp.getValue("GetPortCustomPanel.ORACLE10GR2PortRange", SetInitialForCode.locale);			
		}
		
		// ORACLE10GR3 allows only the 100 ports from 12401 to 12500, with the top one as default;
		// 12400 fails.
		if (objAppServer.toString().startsWith("ORACLE10GR3")) 
		{
			strPort = "12500";
			iLower = 12401;
			iUpper =  12500;
			strRangeMessage = ccpp.getValue("GetPortCustomPanel.ORACLE10GR3PortRange", SetInitialForCode.locale);			
		}
		
		if (objAppServer.toString().startsWith("WEBLOGIC")) 
		{
			strPort = "7001";			
			iLower = 1024; 
			iUpper = 65535;
			strRangeMessage = ccpp.getValue("GetPortCustomPanel.WEBLOGICPortRange", SetInitialForCode.locale);			
		}		
	}
	
    private void initComponents() { 
        jTextArea1 = new JTextArea();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();

        jTextArea1.setColumns(20);
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setAutoscrolls(false);
        jTextArea1.setBorder(BorderFactory.createEtchedBorder(new Color(204, 204, 255), null));
        jTextArea1.setEnabled(false);
        // The focus handler is what feeds strPort, and the key handler enables Next again.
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

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, jTextArea1)
                    .add(GroupLayout.LEADING, jLabel1)
                    .add(GroupLayout.LEADING, jTextField1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jTextArea1, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .add(45, 45, 45)
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .add(23, 23, 23)
                .add(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(33, Short.MAX_VALUE))
        );
    }

	private void jTextField1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTextField1KeyPressed
		
		gui.setNextButtonEnabled(true);		
	}//GEN-LAST:event_jTextField1KeyPressed

	private void jTextField1FocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextField1FocusLost
		
		// An empty field disables Next until a key is pressed in it; any text at all is copied,
		// and its validity is left to okToContinue.
		strPort = jTextField1.getText();
		if (strPort.length() > 0)
		{
			gui.setNextButtonEnabled(true);
		}
		else
		{
			gui.setNextButtonEnabled(false);
		}		
	}//GEN-LAST:event_jTextField1FocusLost
    
    private JLabel jLabel1;
    private JTextArea jTextArea1;
    private JTextField jTextField1;
}
