/*
 * Sets $APP_SERVER$ and $APP_SERVER_STRING$ to the JBoss 4.0.2 values when the user chose that
 * server, then prints $APP_SERVER$. Console and silent installs read the choice from the text of
 * $USER_APPSERVER$; other interfaces read a flag variable instead.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetApplicationServer extends CustomCodeAction {

	public SetApplicationServer() {
		super();
	}

	public void install(InstallerProxy proxy) throws InstallException {
		Object userAppServer;
		Pattern pattern;
		Matcher matcher;

		try {
			if (proxy.substitute("$INSTALLER_UI$").equalsIgnoreCase("CONSOLE") || 
				proxy.substitute("$INSTALLER_UI$").equalsIgnoreCase("SILENT")) 
			{
				userAppServer = proxy.getVariable("$USER_APPSERVER$");

				if (userAppServer != null) {
					pattern = Pattern.compile("JBOSS-4.0.2");
					matcher = pattern.matcher(userAppServer.toString());					

					// find searches anywhere in the text, so any value containing the pattern
					// selects this server.
					if (matcher.find()) {
						proxy.setVariable("$APP_SERVER$", "JBOSS402");
						proxy.setVariable("$APP_SERVER_STRING$", "jboss-4.0.2");						
					} 
				} 
			} else {
				// Only the value "1", in any case, selects the server; any other value leaves
				// $APP_SERVER$ as it was.
				if (proxy.getVariable("$USER_INPUT_RESULT_JBOSS402$").toString().equalsIgnoreCase("1")) {
					proxy.setVariable("$APP_SERVER$","JBOSS402");
					proxy.setVariable("$APP_SERVER_STRING$", "jboss-4.0.2");
				}	
			}
		} catch (NullPointerException ex) {
		}
		
		// Reached even when the block above threw NullPointerException, for example when the flag
		// variable is unset, since the empty catch swallows it.
		Object appServer = proxy.getVariable("$APP_SERVER$");
		System.out.println("Application Server is " + appServer.toString());
	}

	public void uninstall(UninstallerProxy proxy) throws InstallException {
	}

	public String getInstallStatusMessage() {
		return "My Action";
	}

	public String getUninstallStatusMessage() {
		return "My Action";
	}
}
