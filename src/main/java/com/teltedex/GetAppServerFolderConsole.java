/*
 * Asks on the console for the folder where the chosen application server is installed, and stores
 * that folder once a marker file is found beneath it. executeConsoleAction first uses the
 * $APP_SERVER$ prefix and whether the OS name starts with Windows to pick two things: the variable
 * to set, and a relative path to a script or executable. IsValidFolder then joins the typed
 * folder, the file separator and that relative path, and checks whether the result exists. The
 * prompt repeats after a not-valid message until the check passes, so the fields set in the first
 * half must be filled before the loop starts.
 */
package com.teltedex;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.io.File;

public class GetAppServerFolderConsole extends CustomCodeConsoleAction{
	
	/**
	 * Separator read through substitute; string concatenation calls its toString, so it joins
	 * segments both in the relative paths below and in IsValidFolder.
	 */
	Object strPathSep;
	String  strAppServerFolderVariable;
	Object objAppServer;	
	/**
	 * Path, relative to the typed folder, of the file whose existence marks a valid install; set
	 * at most once per run by the server branches below.
	 */
	String strFileToSearch;

	public boolean setup(){		
		return true;
	}
	
	public void executeConsoleAction() throws PreviousRequestException{
		ConsoleUtils cu = (ConsoleUtils) consoleProxy.getService(ConsoleUtils.class);		
		strPathSep = consoleProxy.substitute("$prop.file.separator$");
		
		objAppServer = consoleProxy.getVariable("$APP_SERVER$");
		// Windows hosts look for .bat, .cmd or .exe files, other hosts for the .sh scripts or
		// extension-less names; apart from that the two sets of branches match.
		if (consoleProxy.getVariable("$prop.os.name$").toString().startsWith("Windows"))
		{
			if (objAppServer.toString().startsWith("JBOSS")) 
			{	
				strAppServerFolderVariable = "$JBOSS_PATH$";
				strFileToSearch = "bin" + strPathSep + "run.bat";					
			}
		
			if (objAppServer.toString().startsWith("WEBSPHERE")) 
			{
				strAppServerFolderVariable = "$WEBSPHERE_PATH$";
				strFileToSearch = "bin"  + strPathSep +  "wsadmin.bat";				
			}
			
			// ORACLE10GR2 and ORACLE10GR3 set the same folder variable but test for different
			// files: dcmctl under dcm for R2, opmnctl under opmn for R3.
			if (objAppServer.toString().startsWith("ORACLE10GR2")) 
			{
				strAppServerFolderVariable = "$ORACLE10G_PATH$";
				strFileToSearch = "dcm"  + strPathSep +  "bin" + strPathSep + "dcmctl.bat";
			}
			
			if (objAppServer.toString().startsWith("ORACLE10GR3")) 
			{	
				strAppServerFolderVariable = "$ORACLE10G_PATH$";				
				strFileToSearch = "opmn"  +  strPathSep + "bin"  + strPathSep  + "opmnctl.exe";
			}			
		
			// The versioned subfolder weblogic81 or weblogic92 is part of the marker path, so the
			// folder the user gives is its parent.
			if (objAppServer.toString().startsWith("WEBLOGIC81")) 
			{	
				strAppServerFolderVariable = "$WEBLOGIC_PATH$";				
				strFileToSearch = "weblogic81"  +  strPathSep + "server"  +  strPathSep  + "bin"  + strPathSep  + "startWLS.cmd";				
			}
			
			if (objAppServer.toString().startsWith("WEBLOGIC92")) 
			{	
				strAppServerFolderVariable = "$WEBLOGIC_PATH$";
				strFileToSearch = "weblogic92"  +  strPathSep + "server"  + strPathSep  + "bin"  + strPathSep  + "startWLS.cmd";
			}
		}
		else
		{
			if (objAppServer.toString().startsWith("JBOSS")) 
			{	
				strAppServerFolderVariable = "$JBOSS_PATH$";
				strFileToSearch = "bin" + strPathSep + "run.sh";					
			}
		
			if (objAppServer.toString().startsWith("WEBSPHERE")) 
			{
				strAppServerFolderVariable = "$WEBSPHERE_PATH$";
				strFileToSearch = "bin"  + strPathSep +  "wsadmin.sh";				
			}
			
			if (objAppServer.toString().startsWith("ORACLE10GR2"))
			{
				strAppServerFolderVariable = "$ORACLE10G_PATH$";
				strFileToSearch = "dcm"  + strPathSep +  "bin" + strPathSep + "dcmctl";
			}				
			
			if (objAppServer.toString().startsWith("ORACLE10GR3")) 
			{	
				strAppServerFolderVariable = "$ORACLE10G_PATH$"; 
				strFileToSearch = "opmn"  +  strPathSep + "bin"  + strPathSep  + "opmnctl";				
			}	
			
			if (objAppServer.toString().startsWith("WEBLOGIC81")) 
			{	
				strAppServerFolderVariable = "$WEBLOGIC_PATH$";				
				strFileToSearch = "weblogic81"  +  strPathSep + "server"  +  strPathSep  + "bin"  + strPathSep  + "startWLS.sh";				
			}
			
			if (objAppServer.toString().startsWith("WEBLOGIC92")) 
			{	
				strAppServerFolderVariable = "$WEBLOGIC_PATH$";
				strFileToSearch = "weblogic92"  +  strPathSep + "server"  + strPathSep  + "bin"  + strPathSep  + "startWLS.sh";
			}			
		}
		
		String strMessage = consoleProxy.getValue("GetAppServerFolderCustomPanel.LabelText", SetInitialForCode.locale);		
		String response = cu.promptAndGetValueWithDefaultValue(strMessage, "");
		
		String strNotValidPathMessage = consoleProxy.getValue("GetAppServerFolderCustomPanel.NotValidPath", SetInitialForCode.locale);
		strNotValidPathMessage = consoleProxy.substitute(strNotValidPathMessage);
		
		// Only a folder that passes, or an exception escaping the prompt, ends this loop; each
		// failure prints the substituted not-valid message first.
		while (!IsValidFolder(response)) {
		System.out.println(strNotValidPathMessage);
		response = cu.promptAndGetValueWithDefaultValue(strMessage, "");
		}
		
		// Stores the typed text unchanged, for example /opt/jboss, under the variable chosen
		// above.
		consoleProxy.setVariable(strAppServerFolderVariable, response);
		System.out.println("Valid folder   " + response);
	}
	
	// The folder is valid if the server's marker file exists beneath it
	private boolean IsValidFolder(String pPath) { 
		try
		{		
			System.out.println(pPath + strPathSep + strFileToSearch);
			File myFile = new File(pPath + strPathSep + strFileToSearch);
			if (!myFile.exists()) {
				return false;
			}
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.zerog.ia.api.pub.CustomCodeConsoleAction#getTitle()
	 */
	public String getTitle() {
		return "";
	}

}
