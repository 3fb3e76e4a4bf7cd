/*
 * Launches the WebLogic deployment in a new console window with values from installer variables.
 * On Windows it starts the ant file through cmd. On other systems it opens gnome-terminal in the
 * deployment folder and runs ncmdeployApp.sh with the domain, home, user and password. Any failure
 * becomes a NonfatalInstallException.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

public class BuildWeblogicAntFile extends CustomCodeAction
{
	
	public void install(InstallerProxy ip) throws InstallException
	{
		try
		{	
			String strWLAntComm = ip.substitute("$WEBLOGIC_ANT_FILE$");
			String strWLAntStartDir = ip.substitute("$USER_MAGIC_FOLDER_8$");
			String strDomainDirectory = ip.substitute("$WEBLOGIC_DOMAIN_PATH$");
			String strHomePath = ip.substitute("$WEBLOGIC_PATH$");
			String strAppServerString = ip.substitute("$APP_SERVER_STRING$");
			String strUserName = ip.substitute("$WEBLOGIC_USER_NAME$");
			String strPassword = ip.substitute("$WEBLOGIC_PASSWORD$");
			String strWLAntExec;
			// one argument each, so that a space in a path or the password does not split it
			String[] astrWLAntExec;
			
			/*  Weblogic on Windows development*/
			String OS = ip.substitute("$prop.os.name$");
			// Any os.name that does not begin with "Windows", such as "Linux", takes the
			// gnome-terminal branch.
			if ( OS.startsWith("Windows") ) 
			{						
				// The quoted fourth argument is the window title that start expects before the
				// command, so the quoted ant file path is not taken as the title.
				astrWLAntExec = new String[] {"cmd", "/C", "start", "\"TelteDex 7.1 Deployment on WebLogic\"", "\"" + strWLAntComm + "\""};
			}
			else //non windows OS
			{
				astrWLAntExec = new String[] {"gnome-terminal", "--working-directory="+strWLAntStartDir, "--execute", "./ncmdeployApp.sh", strDomainDirectory, strHomePath+"/"+strAppServerString, strUserName, strPassword};
			}	
			// The joined string is only for the log line; exec below gets the array. The log masks
			// the password only when it is non-empty, because replacing an empty string would put
			// stars between every character.
			strWLAntExec = String.join(" ", astrWLAntExec);
			
			Runtime Rt = Runtime.getRuntime();
			// the password is masked in the log
			System.out.println("Going to execute  " + (strPassword.length() == 0 ? strWLAntExec : strWLAntExec.replace(strPassword, "****")));
			Rt.exec(astrWLAntExec);

		}
		catch(Exception e)
		{
			// The cause is dropped, so the installer sees only this fixed message.
			throw new NonfatalInstallException("Unable to start Weblogic Server");
		}
	}

	public void uninstall(UninstallerProxy up)
	{
	}


	public java.lang.String getInstallStatusMessage()
	{
		return "Deriving Installer ID";
	}

	public java.lang.String getUninstallStatusMessage()
	{
		return "";
	}

}
