/*
 * Builds an installer panel with a prompt label and one text field, and saves the typed key to an
 * installer variable. The installer calls setupUI first, which stores the proxy and builds the
 * components that panelIsDisplayed and okToContinue rely on. When the panel is shown,
 * panelIsDisplayed fetches the GUI service. When the user moves on, okToContinue copies the
 * field's text.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;

// The panel on which the licence key is entered; keeps the installer's GUIAccess for DisableExit.

public class GetLicenseKey extends	CustomCodePanel{
	
	/**
	 * Set after the first build, so a repeat setupUI removes the old components before adding new
	 * ones instead of stacking duplicates.
	 */
	private boolean isSetup = false;
	private CustomCodePanelProxy ccpp;
	static GUIAccess gui;

	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy){
		if (isSetup){
			this.removeAll();
		}
		ccpp = customCodePanelProxy;
		initComponents();
		jLabel1.setText(ccpp.getValue("GetLicenseKey.LabelText", SetInitialForCode.locale));
		isSetup = true;
		return true;
	}
	
	public void panelIsDisplayed(){
		// Refetched every time the panel is shown, overwriting the static shared by all instances.
		gui = (GUIAccess)ccpp.getService(GUIAccess.class);
	}

	public boolean okToContinue(){
		// The text is stored unchecked, even when empty, and true is always returned, so this
		// panel never blocks moving on.
		ccpp.setVariable("$USER_LISENCE_KEY$", jTextField1.getText());
		return true;
	}

    private void initComponents() { 
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel1)
                    .add(jTextField1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The label is fixed at 20 pixels, followed by a 23-pixel gap and then the field at its
        // preferred height. The bottom gap starts at 33 pixels and absorbs extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .add(23, 23, 23)
                .add(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(33, Short.MAX_VALUE))
        );
    }

    private JLabel jLabel1;
    private JTextField jTextField1;
}
