/*
 * Console version of the Oracle 10g instance step. It prompts for an instance name, builds
 * <ORACLE10G_PATH>/j2ee/<name>, and repeats the prompt until okToContinue finds a non-empty name
 * whose path exists, storing name and path in installer variables. When $APP_SERVER$ is
 * ORACLE10GR3, it then prompts for a user name and a password, repeating each until it is
 * non-empty, and stores both. Bad input leads to another prompt rather than a false return.
 */
package com.teltedex;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.io.File;

public class GetOracle10gInstanceConsole extends CustomCodeConsoleAction {
	Object strPathSep;
	String strOracle10gInstanceName;
	String strOracle10gInstancePath;
	Object strOracle10gFolder;
	String strOracle10gUserName;
	String strOracle10gPassword;
	String strTitleMessage;
	boolean isOracleR3;

	public boolean setup() {
		return true;
	}

	public void executeConsoleAction() throws PreviousRequestException {
		ConsoleUtils cu = (ConsoleUtils) this.consoleProxy.getService(ConsoleUtils.class);
		this.strPathSep = consoleProxy.substitute("$prop.file.separator$");

		// Same case-insensitive R3 test as the panel; isOracleR3 must be set before okToContinue,
		// which reads it.
		String appServer = consoleProxy.substitute("$APP_SERVER$");
		if (appServer.equalsIgnoreCase("ORACLE10GR3")) {
			this.isOracleR3 = true;
		} else
			this.isOracleR3 = false;
		strTitleMessage = this.consoleProxy.getValue("GetOracle10gInstance.LabelText", SetInitialForCode.locale);
		strOracle10gInstanceName = cu.promptAndGetValueWithDefaultValue(strTitleMessage, "");
		strOracle10gFolder = this.consoleProxy.substitute("$ORACLE10G_PATH$");
		// For example, /opt/oracle with separator / gives /opt/oracle/j2ee; strPathSep is joined
		// through its string form.
		strOracle10gFolder = strOracle10gFolder.toString() + this.strPathSep + "j2ee";
		strOracle10gInstancePath = strOracle10gFolder.toString() + this.strPathSep + strOracle10gInstanceName;
		System.out.println("Instance   " + strOracle10gInstancePath);
		// The pause happens once, after the first prompt only; retries in the loop below go
		// straight to a new prompt.
		cu.enterToContinue("Press Enter to Continue");
		// okToContinue prints the not-found message and returns false. Each retry rebuilds only
		// the path, reusing the saved j2ee folder.
		while (!okToContinue(strOracle10gInstanceName, strOracle10gInstancePath, cu)) {
			System.out.println("Not Valid folder.");
			strOracle10gInstanceName = cu.promptAndGetValueWithDefaultValue(strTitleMessage, "");
			strOracle10gInstancePath = strOracle10gFolder.toString() + this.strPathSep + strOracle10gInstanceName;
		}
		if (isOracleR3) {
			strTitleMessage = this.consoleProxy.getValue("GetOracle10gInstance.UserNameTitle", SetInitialForCode.locale);
			this.strOracle10gUserName = cu.promptAndGetValueWithDefaultValue(strTitleMessage, "");
			String strBlankMessage = this.consoleProxy.getValue("GetOracle10gInstance.UserNameBlankMessage",
					SetInitialForCode.locale);
			// ValidateUserAndPassword prints the blank message on empty input, and the prompt
			// repeats until something non-empty is entered; spaces count as content.
			while (!ValidateUserAndPassword(this.strOracle10gUserName, strBlankMessage, cu)) {
				System.out.println("Not Valid User.");
				this.strOracle10gUserName = cu.promptAndGetValueWithDefaultValue(strTitleMessage, "");
			}
			strTitleMessage = this.consoleProxy.getValue("GetOracle10gInstance.PasswordTitle", SetInitialForCode.locale);
			this.strOracle10gPassword = cu.promptAndGetValueWithDefaultValue(strTitleMessage, "");
			strBlankMessage = this.consoleProxy.getValue("GetOracle10gInstance.PasswordBlankMessage",
					SetInitialForCode.locale);
			while (!ValidateUserAndPassword(this.strOracle10gPassword, strBlankMessage, cu)) {
				System.out.println("Not Valid Password.");
				this.strOracle10gPassword = cu.promptAndGetValueWithDefaultValue(strTitleMessage, "");
			}
			// Written after both prompts succeed, replacing whatever okToContinue wrote to the
			// same variables before the prompts ran.
			this.consoleProxy.setVariable("$ORACLE10G_USERNAME$", this.strOracle10gUserName);
			this.consoleProxy.setVariable("$ORACLE10G_PASSWORD$", this.strOracle10gPassword);
		}
		System.out.println("Instance Nmame   " + strOracle10gInstanceName);
		System.out.println("Instance Path    " + strOracle10gInstancePath);
	}

	/**
	 * Returns true when the path exists, file or directory; any exception gives false.
	 */
	private boolean IsValidFolder(Object pPath) {
		try {
			File myFile = new File(pPath.toString());
			if (!myFile.exists()) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns true for any non-empty string. On empty input it prints the message and returns
	 * false, and an exception such as a null value also gives false.
	 */
	public boolean ValidateUserAndPassword(String strValue, String strMessage, ConsoleUtils cu) {
		try {
			if (strValue.length() > 0) {
				return true;
			} else {
				cu.wprintlnWithBreaks(strMessage);
				return false;
			}
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * On success, writes the name and path variables and returns true. On failure, prints the
	 * localized not-found message and returns false; an exception also returns false.
	 */
	public boolean okToContinue(String strInstanceName, String strInstancePath, ConsoleUtils cu) {
		try {
			if (strInstanceName.length() > 0 && IsValidFolder(strInstancePath)) {
				this.consoleProxy.setVariable("$ORACLE10G_INSTANCE_NAME$", strInstanceName);
				this.consoleProxy.setVariable("$ORACLE10G_INSTANCE_PATH$", strInstancePath);
				if (isOracleR3) {
					this.consoleProxy.setVariable("$ORACLE10G_USERNAME$", this.strOracle10gUserName);
					this.consoleProxy.setVariable("$ORACLE10G_PASSWORD$", this.strOracle10gPassword);
				}
				return true;
			} else {
				String strMessage = this.consoleProxy.getValue("GetOracle10gInstance.NoSuchInstance", SetInitialForCode.locale);
				cu.wprintlnWithBreaks(strMessage);
				return false;
			} // end of if instance exists
		} // end of try
		catch (Exception ex) {
			return false;
		}
	} // end of okToContinue

	/**
	 * Returns an empty title.
	 */
	public String getTitle() {
		return "";
	}
}
