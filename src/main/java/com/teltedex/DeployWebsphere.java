/*
 * Starts a WebSphere deployment on Windows by running wsadmin.bat from the server's bin folder
 * with the user, password, profile and script file. On other systems the command is left empty, so
 * nothing is launched. Any failure becomes a NonfatalInstallException.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

public class DeployWebsphere extends CustomCodeAction
{
	
	public void install(InstallerProxy ip) throws InstallException
	{
		try
		{
			String strPathSep = ip.substitute("$prop.file.separator$");	
			String strBatchFileName = ip.substitute("$WEBSPHERE_DEPLOY_BATCH$");
			String strWebsphereHome = ip.substitute("$WEBSPHERE_PATH$");
			String strWebSphereProfileName = ip.substitute("$WEBSPHERE_PROFILE_NAME$");
			String strWebSphereUserName = ip.substitute("$WEBSPHERE_USER_NAME$");
			String strWebSpherePassword = ip.substitute("$WEBSPHERE_PASSWORD$");
			// For example, the home C:\WAS with separator "\" gives the tool folder C:\WAS\bin.
			String strDeployToolDir = strWebsphereHome + strPathSep + "bin";
			   
			/*  Websphere on Windows development*/
			Runtime Rt = Runtime.getRuntime();
			String command;
			String OS = ip.substitute("$prop.os.name$");
			
			if ( OS.startsWith("Windows") ) 
			{		
				// The password sits in the command as plain text. The log line masks it only when
				// it is non-empty, because replacing an empty string would put stars between every
				// character.
				command =  "cmd /C start /D \"" + strDeployToolDir + "\" wsadmin.bat" + " -user " + strWebSphereUserName + " -password " + strWebSpherePassword + " -profileName " + strWebSphereProfileName + " -f " + strBatchFileName;
			}
			else //non windows OS
			{
				// An empty command is what the length test before exec uses to skip the launch.
				command= "";
			}	
			
			// the password is masked in the log
			System.out.println("Going to execute : " + (strWebSpherePassword.length() == 0 ? command : command.replace(strWebSpherePassword, "****")));
			// wsadmin runs on Windows only: elsewhere there is nothing to launch
			if (command.length() > 0)
				Rt.exec(command);
			
		}
		catch(Exception e)
		{
			throw new NonfatalInstallException("Unable to start WebSphere Server");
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
