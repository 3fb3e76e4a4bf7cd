/*
 * The console form of the port question. It picks a default port, inclusive bounds and a range
 * message from the $APP_SERVER$ prefix, then asks for a port with that default. It asks again,
 * using the range message as the prompt, until IsValidPort accepts the answer, and then stores the
 * answer in $APPSERVER_PORT$.
 */
package com.teltedex;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

public class GetAppServerInfoConsole extends CustomCodeConsoleAction{
		
	String strPort;
	int iLower;
	int iUpper;
	String strRangeMessage;

	public boolean setup(){		
		return true;
	}
	
	public void executeConsoleAction() throws PreviousRequestException{
		ConsoleUtils cu = (ConsoleUtils) consoleProxy.getService(ConsoleUtils.class);		
		
		Object objAppServer = consoleProxy.getVariable("$APP_SERVER$");
		System.out.println(objAppServer.toString());
		// JBOSS alone uses the narrower range 1024 to 64000; ORACLE10G matches both R2 and R3
		// values.
		if (objAppServer.toString().startsWith("JBOSS")) 
		{			
			strPort = "1099";
			iLower = 1024; 
			iUpper = 64000;
			strRangeMessage = consoleProxy.getValue("GetPortCustomPanel.JBOSSPortRange", SetInitialForCode.locale);			
		}
		
		if (objAppServer.toString().startsWith("WEBSPHERE")) 
		{
			strPort = "2809";			
			iLower = 1; 
			iUpper = 65535;
			strRangeMessage = consoleProxy.getValue("GetPortCustomPanel.WEBSPHEREPortRange", SetInitialForCode.locale);			
		}
		if (objAppServer.toString().startsWith("ORACLE10G")) 
		{
			strPort = "3300";
			iLower = 1901;
			iUpper = 65535;
			strRangeMessage = consoleProxy.getValue("GetPortCustomPanel.ORACLE10GPortRange", SetInitialForCode.locale);			
		}		
		
		if (objAppServer.toString().startsWith("WEBLOGIC")) 
		{
			strPort = "7001";			
			iLower = 1; 
			iUpper = 65535;
			strRangeMessage = consoleProxy.getValue("GetPortCustomPanel.WEBLOGICPortRange", SetInitialForCode.locale);			
		}
		
		String strTitleMessage = consoleProxy.getValue("GetPortCustomPanel.LabelText", SetInitialForCode.locale);
		String response = cu.promptAndGetValueWithDefaultValue(strTitleMessage, strPort);
		
		
		// Each retry shows the range text in place of the first label and offers the same default;
		// for example, entering 80 for JBOSS re-prompts with 1099 filled in.
		while (!IsValidPort(response)) {			
			response = cu.promptAndGetValueWithDefaultValue(strRangeMessage, strPort);
		}
		
		consoleProxy.setVariable("$APPSERVER_PORT$", response);
		System.out.println("Valid port: " + response);
	}
	
	
	/**
	 * Returns true only for a parsed value within the inclusive bounds; non-numeric input fails
	 * through the caught parse exception, so the loop never sees an exception from here.
	 */
	private boolean IsValidPort(String pPort) {
		try
		{
			int iPort = Integer.parseInt(pPort);
			if (iPort < iLower || iPort > iUpper) {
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
