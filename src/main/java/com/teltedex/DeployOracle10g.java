/*
 * Starts the application deployment on Oracle 10g on Windows. Other systems do nothing. For R2 it
 * runs the deploy batch file with the Oracle home and instance. For R3 it first reads the captured
 * output of the earlier ping and restart steps, and it launches admin_client.jar only if both
 * succeeded, recording the outcome in $ORACLE10GR3_DEPLOY_STATUS$.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

public class DeployOracle10g extends CustomCodeAction
{
	
	public void install(InstallerProxy ip) throws InstallException
	{
		try
		{	
			
			/* Oracle10g on Windows development*/
			String OS = ip.substitute("$prop.os.name$");
			if ( OS.startsWith("Windows") ) 
			{		
				String strPathSep = ip.substitute("$prop.file.separator$");
				String strOracleHome = ip.substitute("$ORACLE10G_PATH$");
				String strOracleInstanceName = ip.substitute("$ORACLE10G_INSTANCE_NAME$");
				// The batch directory is <Oracle home>\j2ee\home, built with the platform
				// separator.
				String strBatchFileDirectory = strOracleHome + strPathSep + "j2ee" + strPathSep + "home";
				String strBatchFileName, strCommand;
				String strOracleUserName = ip.substitute("$ORACLE10G_USERNAME$");
				String strOraclePassword = ip.substitute("$ORACLE10G_PASSWORD$");
				// Both outputs are lower-cased so that the phrase tests below match whatever case
				// the tools printed.
				String strOracleR3PingStatus = ip.substitute("$PINGORACLE10G_STDOUT$").toLowerCase(SetInitialForCode.locale);
				String strOracleR3RestartStatus = (ip.substitute("$RESTARTORACLE10G_STDOUT$")).toLowerCase(SetInitialForCode.locale);
				
                if (ip.substitute("$APP_SERVER$").equalsIgnoreCase("ORACLE10GR2"))
				{   
    				 strBatchFileName = ip.substitute("$ORACLE10GR2_DEPLOY_BATCH$");
				
					 Runtime Rt = Runtime.getRuntime();
		
					 strCommand = "cmd /C start /D \"" + strBatchFileDirectory + "\"" + " " + strBatchFileName + " " + strOracleHome + " " + strOracleInstanceName;
					 System.out.println("Going to execute  " + strCommand);
					 Rt.exec(strCommand);
				}
				else if (ip.substitute("$APP_SERVER$").equalsIgnoreCase("ORACLE10GR3"))
				{   
					 strBatchFileName = ip.substitute("$ORACLE10GR3_DEPLOY_BATCH$");
					 
					 // The order matters: a ping failure is reported before the restart result is
					 // looked at. If the ping output contains neither phrase while the restart
					 // succeeded, no branch runs and the status stays unset.
					 if ( strOracleR3PingStatus.contains("ping failed"))  
					 {
						ip.setVariable("$ORACLE10GR3_DEPLOY_STATUS$","PING FAILED");
					 }
					 else if ( !(strOracleR3RestartStatus.contains("1 of 1 processes restarted")))
					 {
						ip.setVariable("$ORACLE10GR3_DEPLOY_STATUS$","RESTART FAILED");   
					 }
					 else if( strOracleR3PingStatus.contains("ping succeeded") && strOracleR3RestartStatus.contains("1 of 1 processes restarted") )
					 {
						Runtime Rt = Runtime.getRuntime();
		
						// The password is put into the command as plain text. The log line below
						// masks it only when it is non-empty, because replacing an empty string
						// would put stars between every character.
						strCommand = "cmd /C start /D \"" + strBatchFileDirectory + "\" \"TelteDex 7.1 Deployment on Oracle10G\" \"" + strOracleHome + "\\jdk\\bin\\java\" -jar admin_client.jar deployer:oc4j:opmn://localhost/" + strOracleInstanceName + " " + strOracleUserName + " " + strOraclePassword + " -script " + strBatchFileName ;
						// the password is masked in the log
						System.out.println("Going to execute  " + (strOraclePassword.length() == 0 ? strCommand : strCommand.replace(strOraclePassword, "****")));
						Rt.exec(strCommand);
						// The status is set after exec returns, which happens as soon as the
						// process starts, not when the deployment ends.
						ip.setVariable("$ORACLE10GR3_DEPLOY_STATUS$","DEPLOYMENT CONTINUED");
                     }					
				}
			}
            
		}
		catch(Exception e)
		{
			// Any exception, including one from a missing variable, ends here with a fixed
			// message.
			throw new NonfatalInstallException("Unable to start Oracle Server");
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
