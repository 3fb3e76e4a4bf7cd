/*
 * Installer panel that asks for the name of an existing WebLogic domain under
 * user_projects/domains in the WebLogic install path, along with a user name and password. setupUI
 * builds the controls and fills their localized texts. panelIsDisplayed clears the name field,
 * fetches the GUI service and disables Next until the name field is typed into. okToContinue
 * builds the domain path and requires a non-empty name, an existing path and non-empty
 * credentials, writing the results to installer variables. On any failure it shows a message
 * dialog and returns false. Unlike the Oracle panel, the credential fields are always shown and
 * always required.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.Frame;
import java.io.File;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class GetWebLogicDomain extends CustomCodePanel {

	private boolean isSetup = false;

	private CustomCodePanelProxy ccpp;

	String strDomainName;
	String strDomainPath;
	String strWebLogicFolder;
	String strWebLogicDomainFolder;
	Object strPathSep;

	GUIAccess gui;
	Frame f;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JPasswordField jPasswordField1;
	private javax.swing.JTextArea jTextArea1;
	private javax.swing.JTextField jTextField1;
	private javax.swing.JTextField jTextField2;

	// Called when Panel is setup
	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {

		// Clears components from an earlier setup so a repeat call does not add a second set.
		if (isSetup)
			removeAll();

		ccpp = customCodePanelProxy;
		// initComponents must run before setValuesOfControl, which sets text on the components it
		// creates.
		initComponents();
		setValuesOfControl();

		isSetup = true;

		return true;
	}

	public void panelIsDisplayed() {

		System.out.println(strWebLogicFolder);
		// The name field is emptied on each display, so a name from an earlier visit is not kept.
		jTextField1.setText("");
		// The GUI service and frame are needed by the key and focus handlers and by the dialogs in
		// okToContinue, so those rely on the panel having been displayed.
		gui = (GUIAccess) ccpp.getService(GUIAccess.class);
		f = gui.getFrame();
		gui.setNextButtonEnabled(false);

	}

	public boolean okToContinue() {

		// For example, $WEBLOGIC_PATH$ /bea with separator / and the name mydomain give
		// /bea/user_projects/domains/mydomain.
		strWebLogicFolder = customCodePanelProxy.substitute("$WEBLOGIC_PATH$");
		strWebLogicDomainFolder = strWebLogicFolder + strPathSep.toString() + "user_projects" + strPathSep.toString() + "domains";
		strDomainName = jTextField1.getText();
		strDomainPath = strWebLogicDomainFolder + strPathSep.toString() + jTextField1.getText();
		System.out.println("Domain   " + strDomainPath);
		String strMessage;
		System.out.println("New domain   " + strDomainPath);
		// Name and path variables are written before the credential checks, so they stay set even
		// if a blank credential then returns false.
		if (strDomainName.length() > 0 && IsValidFolder(strDomainPath)) {
			ccpp.setVariable("$WEBLOGIC_DOMAIN_NAME$", strDomainName);
			ccpp.setVariable("$WEBLOGIC_DOMAIN_PATH$", strDomainPath);
			// Emptiness is tested on the untrimmed text, so a user name of only spaces passes and
			// is stored trimmed; the password is stored as typed.
			if (jTextField2.getText().length() == 0) {
				strMessage = ccpp.getValue("GetWebLogic.UserBlankMessage", SetInitialForCode.locale);
				GenericMethods.getOkWindow(f, strMessage, "TelteDex 7.1");
				return false;
			}
			if ((String.valueOf(jPasswordField1.getPassword())).length() == 0) {
				strMessage = ccpp.getValue("GetWebLogic.PasswordBlankMessage", SetInitialForCode.locale);
				GenericMethods.getOkWindow(f, strMessage, "TelteDex 7.1");
				return false;
			}
			ccpp.setVariable("$WEBLOGIC_USER_NAME$", jTextField2.getText().trim());
			ccpp.setVariable("$WEBLOGIC_PASSWORD$", String.valueOf(jPasswordField1.getPassword()));
			return true;
		} else {
			strMessage = ccpp.getValue("GetWebLogicDomain.NoSuchDomain", SetInitialForCode.locale);
			GenericMethods.getOkWindow(f, strMessage, "TelteDex 7.1");
			return false;
		} // end of if domain exits
	} // end of okTocontinue

	public String getTitle() {
		return super.getTitle();

	}

	/**
	 * The separator read here is required by okToContinue. All texts come from localized resource
	 * keys using SetInitialForCode.locale.
	 */
	private void setValuesOfControl() {
		strPathSep = ccpp.getVariable("$prop.file.separator$");
		jLabel1.setText(ccpp.getValue("GetWebLogic.LabelText", SetInitialForCode.locale));
		jTextArea1.setText(ccpp.getValue("GetWebLogic.TextAreaText", SetInitialForCode.locale));
		jLabel2.setText(ccpp.getValue("GetWebLogic.UserText", SetInitialForCode.locale));
		jLabel3.setText(ccpp.getValue("GetWebLogic.PasswordText", SetInitialForCode.locale));
	}

	/**
	 * Returns true when the path exists, file or directory; any exception gives false.
	 */
	private boolean IsValidFolder(String pPath) {
		try {
			File myFile = new File(pPath);
			if (!myFile.exists())
				return false;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private void initComponents() {
		jTextArea1 = new javax.swing.JTextArea();
		jTextField1 = new javax.swing.JTextField();
		jTextField2 = new javax.swing.JTextField();
		jPasswordField1 = new javax.swing.JPasswordField();
		jLabel1 = new javax.swing.JLabel();
		jLabel2 = new javax.swing.JLabel();
		jLabel3 = new javax.swing.JLabel();

		jTextArea1.setColumns(20);
		jTextArea1.setLineWrap(true);
		jTextArea1.setRows(5);
		jTextArea1.setWrapStyleWord(true);
		jTextArea1.setAutoscrolls(false);
		jTextArea1.setBorder(javax.swing.BorderFactory.createEtchedBorder(new java.awt.Color(204, 204, 255), null));
		// Disabled, so the instruction text can be read but not edited.
		jTextArea1.setEnabled(false);

		// These handlers re-enable Next after panelIsDisplayed disables it.
		jTextField1.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				jTextField1FocusLost(evt);
			}
		});
		jTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				jTextField1KeyPressed(evt);
			}
		});

		// The text area, label and name field share a column that starts at 367 and grows. The
		// credential labels sit in a column starting at 157, beside fields that grow from 206.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, jTextArea1, GroupLayout.DEFAULT_SIZE, 367,
								Short.MAX_VALUE).add(GroupLayout.LEADING, jLabel1, GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE).add(
								GroupLayout.LEADING, jTextField1, GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE).add(
								layout.createSequentialGroup().add(
										layout.createParallelGroup(GroupLayout.LEADING).add(jLabel3, GroupLayout.DEFAULT_SIZE, 157,
												Short.MAX_VALUE).add(GroupLayout.TRAILING, jLabel2, GroupLayout.DEFAULT_SIZE, 157,
												Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(
										layout.createParallelGroup(GroupLayout.LEADING, false).add(jTextField2).add(jPasswordField1,
												GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)))).add(26, 26, 26)));
		// The credential rows use BASELINE alignment, so each label lines up with the text in its
		// field.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(jTextArea1, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
						.add(19, 19, 19).add(jLabel1, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE).add(17, 17, 17).add(jTextField1,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(15, 15, 15).add(
								layout.createParallelGroup(GroupLayout.BASELINE).add(jTextField2, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel2, GroupLayout.PREFERRED_SIZE, 15,
										GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
								layout.createParallelGroup(GroupLayout.BASELINE).add(jPasswordField1, GroupLayout.PREFERRED_SIZE, 24,
										GroupLayout.PREFERRED_SIZE).add(jLabel3, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

	}

	/**
	 * Any key press enables Next, even one that leaves the field empty; losing focus checks the
	 * text again.
	 */
	private void jTextField1KeyPressed(java.awt.event.KeyEvent evt) {
		gui.setNextButtonEnabled(true);
	}

	/**
	 * The typed name is stored in strWebLogicFolder here, but okToContinue replaces it with the
	 * install path before use. Next is enabled only when the field holds text.
	 */
	private void jTextField1FocusLost(java.awt.event.FocusEvent evt) {
		strWebLogicFolder = jTextField1.getText();
		if (strWebLogicFolder.length() > 0) {
			gui.setNextButtonEnabled(true);
		} else {
			gui.setNextButtonEnabled(false);
		}
	}
}
