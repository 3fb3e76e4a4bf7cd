/*
 * Fetches a localized message for the key "Setup.EarleirVersionDetected", prints it to the console
 * and aborts the installation, so this action ends any run that reaches it. The message key is
 * read in the locale held by SetInitialForCode.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class AbortSilentInstallation extends CustomCodeAction
{
	
	public void install(InstallerProxy ip) throws InstallException
	{
			String strMessage = ip.getValue("Setup.EarleirVersionDetected", SetInitialForCode.locale);
			System.out.println( strMessage );
			// The abort comes after the print, so the console keeps the reason before the run
			// stops.
			ip.abortInstallation(0);		
	}

	public void uninstall(UninstallerProxy up) throws InstallException
	{
	}


	public java.lang.String getInstallStatusMessage()
	{
		return "My Action";
	}

	public java.lang.String getUninstallStatusMessage()
	{
		return("My Action");
	}

}
