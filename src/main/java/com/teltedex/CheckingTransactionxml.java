/*
 * Works out whether Transaction.xml exists in the app server's configuration folder and whether it
 * contains the NCM category entry, and passes both answers back to the installer as variables. The
 * folder is $USER_MAGIC_FOLDER_3$, plus "applib" for Oracle 10g R2 and R3 or "wfs_library" for
 * WebSphere. The fields carry values from one step of install to the next.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileReader;

public class CheckingTransactionxml extends CustomCodeAction
{
	
	Object objappserver ,Oconfigfilelocation;
	String sconfigfilelocation , spathseperator;
	
	File filename;
	FileReader ftransactionxmlReader;
	char[] charBuffer;
	String strFileToBeSearched;
	
	public void install(InstallerProxy ip) throws InstallException
	{
		spathseperator = File.separator;
		// The prefix tests below are separate ifs. A value such as "WEBSPHERE61" matches only the
		// WebSphere test and gives, with folder C:\app, the path
		// C:\app\wfs_library\Transaction.xml.
		objappserver = ip.getVariable("$APP_SERVER$");
		if(objappserver.toString().startsWith("JBOSS"))
		{
			Oconfigfilelocation = ip.getVariable("$USER_MAGIC_FOLDER_3$");
			sconfigfilelocation = Oconfigfilelocation.toString();
		}
		if(objappserver.toString().startsWith("ORACLE10GR2"))
		{
			Oconfigfilelocation = ip.getVariable("$USER_MAGIC_FOLDER_3$");
			sconfigfilelocation = Oconfigfilelocation.toString() + spathseperator + "applib";
		}
		if(objappserver.toString().startsWith("ORACLE10GR3"))
		{
			Oconfigfilelocation = ip.getVariable("$USER_MAGIC_FOLDER_3$");
			sconfigfilelocation = Oconfigfilelocation.toString() + spathseperator + "applib";
		}
		
		if(objappserver.toString().startsWith("WEBLOGIC81"))
		{
			Oconfigfilelocation = ip.getVariable("$USER_MAGIC_FOLDER_3$");
			sconfigfilelocation = Oconfigfilelocation.toString();
		}
		if(objappserver.toString().startsWith("WEBLOGIC92"))
		{
			Oconfigfilelocation = ip.getVariable("$USER_MAGIC_FOLDER_3$");
			sconfigfilelocation = Oconfigfilelocation.toString();
		}
		
		if(objappserver.toString().startsWith("WEBSPHERE"))
		{
			 Oconfigfilelocation = ip.getVariable("$USER_MAGIC_FOLDER_3$");
			 sconfigfilelocation = Oconfigfilelocation.toString() + spathseperator  + "wfs_library";
		}
		
		
		try{	
			System.out.println("in try");
			String spathofconfig = sconfigfilelocation + spathseperator + "Transaction.xml";
			System.out.println("in try 1");
			File fconfig = new File(spathofconfig);
			System.out.println("transactionxml is exist 12345");
			if (fconfig.exists())
			{
				System.out.println("transactionxml is exist 12333");
									
				ftransactionxmlReader = new  FileReader(fconfig);

			    // The buffer is sized from the file length, and one read call fills it.
			    charBuffer = new char[(int)fconfig.length()];

			    try {
			        ftransactionxmlReader.read(charBuffer); // read into a buffer first.
			    } finally {
			        // The reader is closed even if the read throws.
			        ftransactionxmlReader.close();
			    }

			    strFileToBeSearched = new String(charBuffer);

				// This is a plain substring test on the whole file text, so the tags must appear
				// with exactly this spelling and no whitespace inside.
				if(strFileToBeSearched.contains("<CategoryName>NCM</CategoryName>"))
				{
					ip.setVariable("$ncmentry$", "true");
					System.out.println("ncm entry exist");
					
				}
				else 
				{
					ip.setVariable("$ncmentry$", "false");
					System.out.println("ncm entry does not exist");
				}
			}
			
			System.out.println("transactionxml before fconfig exist");
			// $ncmentry$ is set only when the file exists; when it is missing only
			// $Transactionxml$ gets "false".
			if (fconfig.exists())
			{				
				ip.setVariable("$Transactionxml$", "true");
				System.out.println(" modified transactionxml is exist");
			}
			else
			{
				ip.setVariable("$Transactionxml$", "false");
				System.out.println("transactionxml is not exist ");
			}
		}
		catch(Exception ex)
		{
			// Errors are printed and not rethrown, so the installation goes on, and any variables
			// set before the failure keep their values.
			ex.printStackTrace();
		}
		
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
