/*
 * Installer panel that asks for the name of an existing Oracle 10g instance under the j2ee folder
 * of the Oracle 10g install path. When $APP_SERVER$ is ORACLE10GR3, it also asks for a user name
 * and password. setupUI builds the Swing controls and fills their localized texts.
 * panelIsDisplayed clears the name field, shows or hides the credential controls and disables Next
 * until the name field is typed into. okToContinue builds the instance path, checks that it exists
 * on disk, checks the credentials and writes the results to installer variables; on any failed
 * check it shows a message dialog and returns false.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.Frame;
import java.io.File;

public class GetOracle10gInstance extends CustomCodePanel {

	/**
	 * Set after the first setupUI, so a later setupUI removes the old components before building a
	 * fresh set instead of adding a second copy.
	 */
	private boolean isSetup = false;
	private CustomCodePanelProxy ccpp;
	/**
	 * True only when $APP_SERVER$ equals ORACLE10GR3, ignoring case. It decides whether the
	 * credential controls are shown, labelled, checked and stored.
	 */
	private boolean isOracleR3 = false;
	String strOracle10gInstanceName;
	String strOracle10gInstancePath;
	/**
	 * The focus handler writes the typed name here, but okToContinue overwrites it with the j2ee
	 * folder before using it.
	 */
	Object strOracle10gFolder;
	/**
	 * Read in setValuesOfControl; okToContinue calls toString on it, so setupUI must have run
	 * first.
	 */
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
		// Clears components from an earlier setup before initComponents creates new ones.
		if (isSetup) {
			removeAll();
		}
		this.ccpp = customCodePanelProxy;
		// The comparison ignores case, so a value such as oracle10gr3 also turns on the credential
		// fields.
		String appServer = ccpp.substitute("$APP_SERVER$");
		if (appServer.equalsIgnoreCase("ORACLE10GR3")) {
			isOracleR3 = true;
		} else {
			isOracleR3 = false;
		}
		// initComponents must run before setValuesOfControl, which sets text on the labels and the
		// text area that it creates.
		this.initComponents();
		this.setValuesOfControl();
		this.isSetup = true;
		return true;
	}

	public void panelIsDisplayed() {
		System.out.println(this.strOracle10gFolder);
		// The name field is emptied each time the panel appears, so a name from an earlier visit
		// must be typed again.
		this.jTextField1.setText("");
		// The GUI service and frame are fetched here, not in setupUI. The key and focus handlers
		// and the dialogs in okToContinue use them, so they rely on the panel having been
		// displayed first.
		this.gui = (GUIAccess) ccpp.getService(GUIAccess.class);
		this.f = this.gui.getFrame();
		// Credential controls are both disabled and hidden unless the server is R3.
		this.jTextField2.setEnabled(isOracleR3);
		this.jTextField2.setVisible(isOracleR3);
		this.jPasswordField1.setEnabled(isOracleR3);
		this.jPasswordField1.setVisible(isOracleR3);
		this.jLabel2.setVisible(isOracleR3);
		this.jLabel3.setVisible(isOracleR3);
		// Next starts disabled; the key and focus handlers on the name field turn it back on.
		this.gui.setNextButtonEnabled(false);
	}

	public boolean okToContinue() {
		// The folder is rebuilt from the install path on every call. For example, /opt/oracle with
		// separator / gives /opt/oracle/j2ee, and the name inst1 then gives
		// /opt/oracle/j2ee/inst1.
		this.strOracle10gFolder = customCodePanelProxy.getVariable("$ORACLE10G_PATH$");
		this.strOracle10gFolder = this.strOracle10gFolder.toString() + strPathSep.toString() + "j2ee";
		this.strOracle10gInstanceName = this.jTextField1.getText();
		this.strOracle10gInstancePath = this.strOracle10gFolder.toString() + strPathSep.toString() + this.jTextField1.getText();
		System.out.println("Profile   " + this.strOracle10gInstancePath);
		String strMessage;
		System.out.println("New profile   " + this.strOracle10gInstancePath);
		// An empty name fails before the disk check. Name and path variables are written before
		// the credential checks, so they stay set even when a blank credential then returns false.
		if (this.strOracle10gInstanceName.length() > 0 && IsValidFolder(this.strOracle10gInstancePath)) {
			this.ccpp.setVariable("$ORACLE10G_INSTANCE_NAME$", this.strOracle10gInstanceName);
			this.ccpp.setVariable("$ORACLE10G_INSTANCE_PATH$", this.strOracle10gInstancePath);
			if (isOracleR3) {
				// Emptiness is tested on the untrimmed text, so a user name of only spaces passes
				// here and is stored trimmed.
				if (jTextField2.getText().length() == 0) {
					strMessage = this.ccpp.getValue("GetOracle10gInstance.UserNameBlankMessage", SetInitialForCode.locale);
					GenericMethods.getOkWindow(this.f, strMessage, "TelteDex 7.1");
					return false;
				}
				// getPassword returns a char array, which is turned into a String to test its
				// length; the password is stored untrimmed.
				if ((String.valueOf(jPasswordField1.getPassword())).length() == 0) {
					strMessage = this.ccpp.getValue("GetOracle10gInstance.PasswordBlankMessage", SetInitialForCode.locale);
					GenericMethods.getOkWindow(this.f, strMessage, "TelteDex 7.1");
					return false;
				}
				this.ccpp.setVariable("$ORACLE10G_USERNAME$", this.jTextField2.getText().trim());
				this.ccpp.setVariable("$ORACLE10G_PASSWORD$", String.valueOf(jPasswordField1.getPassword()));
			}
			return true;
		} else {
			strMessage = this.ccpp.getValue("GetOracle10gInstance.NoSuchInstance", SetInitialForCode.locale);
			GenericMethods.getOkWindow(this.f, strMessage, "TelteDex 7.1");
			return false;
		} // end of if instance exists
	} // end of okTocontinue

	/**
	 * Returns true when the path exists; File.exists is also true for a plain file, and any
	 * exception gives false.
	 */
	private boolean IsValidFolder(String pPath) {
		try {
			File myFile = new File(pPath);
			if (!myFile.exists()) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public String getTitle() {
		return super.getTitle();
	}

	/**
	 * Reads the separator and fills localized texts using SetInitialForCode.locale. The user name
	 * and password labels get text only in the R3 case; otherwise they stay blank and hidden.
	 */
	private void setValuesOfControl() {
		this.strPathSep = ccpp.getVariable("$prop.file.separator$");
		this.jLabel1.setText(this.ccpp.getValue("GetOracle10gInstance.LabelText", SetInitialForCode.locale));
		this.jTextArea1.setText(this.ccpp.getValue("GetOracle10gInstance.TextAreaText", SetInitialForCode.locale));
		if (isOracleR3) {
			this.jLabel2.setText(this.ccpp.getValue("GetOracle10gInstance.UserNameText", SetInitialForCode.locale));
			this.jLabel3.setText(this.ccpp.getValue("GetOracle10gInstance.PasswordText", SetInitialForCode.locale));
		}
	}

	// Builds the panel's components and layout.
	private void initComponents() {
		this.jTextArea1 = new javax.swing.JTextArea();
		this.jLabel1 = new javax.swing.JLabel();
		this.jTextField1 = new javax.swing.JTextField();
		this.jTextField2 = new javax.swing.JTextField();
		this.jLabel2 = new javax.swing.JLabel();
		this.jLabel3 = new javax.swing.JLabel();
		this.jPasswordField1 = new javax.swing.JPasswordField();

		// The text area is disabled, so its instruction text can be read but not edited.
		this.jTextArea1.setColumns(20);
		this.jTextArea1.setLineWrap(true);
		this.jTextArea1.setRows(5);
		this.jTextArea1.setWrapStyleWord(true);
		this.jTextArea1.setAutoscrolls(false);
		this.jTextArea1.setBorder(javax.swing.BorderFactory.createEtchedBorder(new java.awt.Color(204, 204, 255), null));
		this.jTextArea1.setEnabled(false);

		// The focus-lost and key-pressed handlers on the name field are what re-enable Next after
		// panelIsDisplayed disables it.
		this.jTextField1.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				GetOracle10gInstance.this.jTextField1FocusLost(evt);
			}
		});
		this.jTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				GetOracle10gInstance.this.jTextField1KeyPressed(evt);
			}
		});

		// The name field, its label and the text area share one column that starts at 365 and
		// grows. The credential rows below use labels fixed at 164 and fields that grow from 197.
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
								layout.createSequentialGroup().add(
										layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(this.jTextField1,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE).add(this.jLabel1,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE).add(this.jTextArea1,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE)).addContainerGap(27,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(
								layout.createSequentialGroup().add(
										layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(
												org.jdesktop.layout.GroupLayout.LEADING,
												layout.createSequentialGroup().add(this.jLabel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														164, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
														org.jdesktop.layout.LayoutStyle.RELATED).add(this.jPasswordField1,
														org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE)).add(
												org.jdesktop.layout.GroupLayout.LEADING,
												layout.createSequentialGroup().add(this.jLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														164, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
														org.jdesktop.layout.LayoutStyle.RELATED).add(this.jTextField2,
														org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE))).add(27, 27, 27)))));
		layout
				.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
						layout.createSequentialGroup().addContainerGap().add(this.jTextArea1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 127,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(30, 30, 30).add(this.jLabel1,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(21, 21, 21)
								.add(this.jTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED).add(
										layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(this.jLabel2,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE).add(this.jTextField2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
										layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(this.jLabel3,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE).add(this.jPasswordField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addContainerGap(29, Short.MAX_VALUE)));
	}

	/**
	 * Any key press enables Next, even one that leaves the field empty; losing focus then checks
	 * the text again.
	 */
	private void jTextField1KeyPressed(java.awt.event.KeyEvent evt) {
		this.gui.setNextButtonEnabled(true);
	}

	/**
	 * Enables Next only when the field holds text; for example, leaving an empty field disables
	 * Next again.
	 */
	private void jTextField1FocusLost(java.awt.event.FocusEvent evt) {
		this.strOracle10gFolder = this.jTextField1.getText();
		if (this.strOracle10gFolder.toString().length() > 0) {
			this.gui.setNextButtonEnabled(true);
		} else {
			this.gui.setNextButtonEnabled(false);
		}
	}
}
