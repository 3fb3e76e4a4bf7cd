/*
 * Console form of the profile step. It prompts for a profile name and repeats until a folder of
 * that name exists under the profiles folder of $WEBSPHERE_PATH$. It then prompts until the user
 * name and the password are each non-empty, and stores them as installer variables.
 * executeConsoleAction drives the loops; okToContinue and ValidateUserAndPassword print a
 * localized message and return false to force another prompt. Here the credentials are always
 * required, with no checkbox to skip them. The fields carry values between the methods, so
 * okToContinue stores whatever credentials the fields hold when it runs, and the final values are
 * written at the end.
 */
package com.teltedex;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.io.File;

/*
 * change the text of label from 
 * 
 * GetWebSphere.LabelText
 * GetWebSphere.UserNameTitle
 * GetWebSphere.PasswordTitle
 * GetWebSphere.UserBlankMessage
 * 
 * text of control.
 */
public class GetWebSphereProfileConsole extends CustomCodeConsoleAction
{  
    Object strPathSep;
    String strWebSphereProfileName;
    String strWebSphereProfilePath;
    /**
     * Holds $WEBSPHERE_PATH$ first and then the profiles folder, which each retry reuses.
     */
    Object strWebSphereFolder;
    String strTitleMessage;
    String strWebSphereUserName;
    String strWebSpherePassword;

    public GetWebSphereProfileConsole()
    {
    	
    }

    public boolean setup()
    {
        return true;
    }

    public void executeConsoleAction()
        throws PreviousRequestException
    {
        ConsoleUtils cu = 
           (ConsoleUtils) consoleProxy.getService(ConsoleUtils.class);

        strPathSep = consoleProxy.substitute("$prop.file.separator$");
        strTitleMessage = consoleProxy.getValue("GetWebSphere.LabelText",SetInitialForCode.locale);
        strWebSphereProfileName = cu.promptAndGetValueWithDefaultValue(strTitleMessage,"");

        strWebSphereFolder = consoleProxy.substitute("$WEBSPHERE_PATH$");
        // Concatenation calls toString on strPathSep. With /opt/ws and /, the folder is
        // /opt/ws/profiles, and a name of AppSrv01 then gives /opt/ws/profiles/AppSrv01.
        strWebSphereFolder = strWebSphereFolder.toString() + strPathSep + "profiles";
        strWebSphereProfilePath = strWebSphereFolder.toString() +strPathSep + strWebSphereProfileName;
        System.out.println("profile   " + strWebSphereProfilePath);

        // Pauses once, after the first answer and before it is checked.
        cu.enterToContinue("Press Enter to Continue");

        // An empty answer, or one naming nothing that exists, fails and is asked for again.
        while(!okToContinue(strWebSphereProfileName, strWebSphereProfilePath, cu))
        {
            System.out.println("Not Valid folder.");
            strWebSphereProfileName = cu.promptAndGetValueWithDefaultValue(strTitleMessage,""); 
            strWebSphereProfilePath = strWebSphereFolder.toString() + strPathSep + strWebSphereProfileName;
        }

        strTitleMessage = consoleProxy.getValue("GetWebSphere.UserNameTitle",SetInitialForCode.locale);
        strWebSphereUserName = cu.promptAndGetValueWithDefaultValue(strTitleMessage,"");
        String strBlankMessage = consoleProxy.getValue("GetWebSphere.UserBlankMessage",SetInitialForCode.locale);
        // The same check serves both credentials and only tests length, so input made only of
        // spaces passes.
        while(!ValidateUserAndPassword(strWebSphereUserName,strBlankMessage, cu))
        {
        	System.out.println("Not Valid User.");
        	strWebSphereUserName = cu.promptAndGetValueWithDefaultValue(strTitleMessage,""); 
        }
        
        strTitleMessage = consoleProxy.getValue("GetWebSphere.PasswordTitle",SetInitialForCode.locale);
        strWebSpherePassword = cu.promptAndGetValueWithDefaultValue(strTitleMessage,"");
        strBlankMessage = consoleProxy.getValue("GetWebSphere.PasswordBlankMessage",SetInitialForCode.locale);
        while(!ValidateUserAndPassword(strWebSpherePassword,strBlankMessage, cu))
        {
        	System.out.println("Not Valid Password.");
        	strWebSpherePassword = cu.promptAndGetValueWithDefaultValue(strTitleMessage,"");  
        }
        // store the validated credentials
        consoleProxy.setVariable("$WEBSPHERE_USER_NAME$", strWebSphereUserName);
        consoleProxy.setVariable("$WEBSPHERE_PASSWORD$", strWebSpherePassword);
        System.out.println("profile Nmame   " + strWebSphereProfileName);
        System.out.println("profile Path    " + strWebSphereProfilePath);
    }

   public boolean ValidateUserAndPassword(String strValue,String strMessage, ConsoleUtils cu)
   {
	      try
	      {
	         
	         // A null value throws here and is caught below, where it counts as invalid.
	         if (strValue.length() > 0)
	         {
	               return true;
	         }
	         else
	         {
	        	 cu.wprintlnWithBreaks(strMessage);
	        	 return false;
	         }
	       }
	   	catch(Exception ex)
	       {
	   		return false;
	       }
   }

    
    /**
     * True whenever anything exists at the path, whether a plain file or a folder.
     */
    private boolean IsValidFolder(Object pPath)
    {
        try
        {
            File myFile = new File(pPath.toString());
            if(!myFile.exists())
            {
                return false;
            }
            else
            {
              return true;
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }
    
    public boolean okToContinue(String strProfileName,String strProfilePath, ConsoleUtils cu)
    {
       try
       {
          
          // The length test rejects an empty name, which would otherwise resolve to the profiles
          // folder itself and pass the existence check.
          if(strProfileName.length() > 0 && IsValidFolder(strProfilePath))
          {
        	  consoleProxy.setVariable("$WEBSPHERE_PROFILE_NAME$", strProfileName);
              consoleProxy.setVariable("$WEBSPHERE_PROFILE_PATH$",strProfilePath );
              // On calls made before the credential prompts these fields are still unset; the
              // variables are written again after the prompts.
              consoleProxy.setVariable("$WEBSPHERE_USER_NAME$",strWebSphereUserName );
              consoleProxy.setVariable("$WEBSPHERE_PASSWORD$",strWebSpherePassword );
              return true;
          }
          else
          {
         	 String strMessage = consoleProxy.getValue("GetWebSphereProfile.NoSuchProfile",SetInitialForCode.locale);
         	 cu.wprintlnWithBreaks(strMessage);
         	 return false;
          }
        }
    	catch(Exception ex)
        {
    		return false;
        }
    }
    
    public String getTitle()
    {
        return "";
    }
}
