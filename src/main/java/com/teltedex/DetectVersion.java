/*
 * Runs the native earlier-version check and stores its integer result as text in $OLD_VERSION$ for
 * later installer steps, then logs that value and the installer UI mode.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class DetectVersion extends CustomCodeAction
{
	public void install(InstallerProxy ip) throws InstallException
	{
		DetectEarlierVersion objDetectVersion = new DetectEarlierVersion();
		int i = objDetectVersion.TelteDexExist();
		// The number is stored as its decimal text, so a result of 0 becomes "0".
		String strVersion = "" + i;
		
		ip.setVariable("$OLD_VERSION$",strVersion);//set variable
		
		System.out.println("Value of older version is    "+strVersion);
		System.out.println("installer ui is   "+ip.substitute("$INSTALLER_UI$"));
		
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
