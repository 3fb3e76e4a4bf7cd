package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class SetFeaturesFlag extends CustomCodeAction
{ 
	public SetFeaturesFlag()
	{
		super();
	}
   
	/**
	 * All five flags are reset to FALSE first, so a feature left out of this run cannot keep an
	 * earlier TRUE. Each chosen feature then sets its own flag. WebClient and ProcessManager both
	 * set APP_SERVER_FLAG.
	 */
	public void install(InstallerProxy ip) throws InstallException 
	{  
		try {
			ip.setVariable("$APP_SERVER_FLAG$", "FALSE");
			ip.setVariable("$PROCESS_MODELER_FLAG$", "FALSE");
			ip.setVariable("$UTILITIES_FLAG$", "FALSE");
			ip.setVariable("$CONFIG_SERVER_FLAG$", "FALSE");			
			ip.setVariable("$DASHBOARD_FLAG$", "FALSE");			
			
			String strFeatureSelectionList = ip.substitute("$CHOSEN_INSTALL_FEATURE_LIST$");
			String strFeatureSelectionNum = ip.substitute("$CHOSEN_INSTALL_FEATURE_NUM$");
			String strFeatureVariableName;
			
			// The count must be decimal text; a NumberFormatException is not caught here. A count
			// of zero or less skips the loop, and every flag stays FALSE.
			int intFeaturesCount = Integer.valueOf(strFeatureSelectionNum);
			int nCount;

			System.out.println("User Selection for Product features is: " + strFeatureSelectionList);
			System.out.println("User Selection for No. of features is: " + String.valueOf(intFeaturesCount));

			// Feature variables are numbered from 1. Example: a count of 3 reads
			// $CHOSEN_INSTALL_FEATURE_1$ through _3$.
			for (nCount= 1;nCount <= intFeaturesCount;nCount++) 
			{
				strFeatureVariableName = "$CHOSEN_INSTALL_FEATURE_" + String.valueOf(nCount) + "$";
				System.out.println("Evaluating " + strFeatureVariableName);

				Object strFeatureName = ip.getVariable(strFeatureVariableName);
				
				// Names are compared ignoring case. Unknown names change nothing.
				if (strFeatureName.toString().equalsIgnoreCase("ConfigServer") ) 
				{
					ip.setVariable("$CONFIG_SERVER_FLAG$", "TRUE");					
				}				
				if (strFeatureName.toString().equalsIgnoreCase("ProcessModeler") ) 
				{
					ip.setVariable("$PROCESS_MODELER_FLAG$", "TRUE");					
				}

				if (strFeatureName.toString().equalsIgnoreCase("WebClient") || strFeatureName.toString().equalsIgnoreCase("ProcessManager")) 
				{
					ip.setVariable("$APP_SERVER_FLAG$", "TRUE");
				}
				
				if (strFeatureName.toString().equalsIgnoreCase("Dashboard") ) 
				{
					ip.setVariable("$DASHBOARD_FLAG$", "TRUE");					
				}

				if (strFeatureName.toString().equalsIgnoreCase("Utilities") ) 
				{
					ip.setVariable("$UTILITIES_FLAG$", "TRUE");					
				}
			}
		}
		catch (NullPointerException ex) {
			// A missing numbered variable stops the loop here. Flags already set stay, and later
			// features are not evaluated.
			ex.printStackTrace();
		}

		Object resAppServerFlag = ip.getVariable("$APP_SERVER_FLAG$");
		Object resProcessModelerFlag = ip.getVariable("$PROCESS_MODELER_FLAG$");
		Object resUtilitiesFlag = ip.getVariable("$UTILITIES_FLAG$");
	
		System.out.println("Any or Some Server Components are installed: " + resAppServerFlag.toString());
		System.out.println("Any or Some Admin Components (Process Modeler) are installed: " + resProcessModelerFlag.toString());
		System.out.println("Any or Some Utilities are installed: " + resUtilitiesFlag.toString());
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	public java.lang.String getInstallStatusMessage()
	{
		return "My Action";
	}

	public java.lang.String getUninstallStatusMessage()
	{
		return "My Action";
	}
}
