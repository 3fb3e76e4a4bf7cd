/*
 * Prompts on the console for a domain name and repeats the prompt until a folder of that name
 * exists under the user_projects/domains folder of $WEBLOGIC_PATH$. It then prompts until the user
 * name and the password are each non-empty, and stores everything as installer variables.
 * executeConsoleAction drives the sequence. okToContinue and ValidateUserAndPassword each print a
 * localized message and return false to force another prompt. The fields carry values between
 * these methods, so okToContinue stores whatever credentials the fields hold when it runs, and the
 * final credential values are written at the end.
 */
package com.teltedex;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.io.File;

public class GetWebLogicDomainConsole extends CustomCodeConsoleAction
{  
    Object strPathSep;
    String strDomainName;
    String strDomainPath;
    /**
     * Holds the substituted $WEBLOGIC_PATH$ first and is then replaced by the domains folder,
     * which every retry reuses to rebuild the domain path.
     */
    Object strWebLogicFolder;
    String strTitleMessage;
    String strPassword;
    String strUserName;

    public GetWebLogicDomainConsole()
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
        strTitleMessage = consoleProxy.getValue("GetWebLogic.LabelText",SetInitialForCode.locale);
        strDomainName = cu.promptAndGetValueWithDefaultValue(strTitleMessage,"");

        strWebLogicFolder = consoleProxy.substitute("$WEBLOGIC_PATH$");
        // With a $WEBLOGIC_PATH$ of /opt/wl and a separator of /, this yields
        // /opt/wl/user_projects/domains, and a name of base then gives
        // /opt/wl/user_projects/domains/base.
        strWebLogicFolder = strWebLogicFolder.toString() + strPathSep.toString() + "user_projects" + strPathSep.toString()+ "domains";
        strDomainPath = strWebLogicFolder.toString() +strPathSep + strDomainName;
        System.out.println("domain   " + strDomainPath);

        // The pause comes after the first answer and before it is checked; retries inside the loop
        // do not pause again.
        cu.enterToContinue("Press Enter to Continue");

        // Loops until the name is non-empty and something exists at the path; okToContinue prints
        // the localized reason on each failure.
        while(!okToContinue(strDomainName, strDomainPath, cu))
        {
            System.out.println("Not Valid folder.");
            strDomainName = cu.promptAndGetValueWithDefaultValue(strTitleMessage,""); 
            strDomainPath = strWebLogicFolder.toString() + strPathSep + strDomainName;
        }

        strTitleMessage = consoleProxy.getValue("GetWebLogic.UserNameTitle",SetInitialForCode.locale);
        strUserName = cu.promptAndGetValueWithDefaultValue(strTitleMessage,"");
        String strBlankMessage = consoleProxy.getValue("GetWebLogic.UserBlankMessage",SetInitialForCode.locale);
        // ValidateUserAndPassword also sets $WEBLOGIC_USER_NAME$ from the field, which by now
        // holds the answer just read.
        while(!ValidateUserAndPassword(strUserName,strBlankMessage, cu))
        {
        	System.out.println("Not Valid User.");
        	strUserName = cu.promptAndGetValueWithDefaultValue(strTitleMessage,""); 
        }
        
        strTitleMessage = consoleProxy.getValue("GetWebLogic.PasswordTitle",SetInitialForCode.locale);
        strPassword = cu.promptAndGetValueWithDefaultValue(strTitleMessage,"");
        strBlankMessage = consoleProxy.getValue("GetWebLogic.PasswordBlankMessage",SetInitialForCode.locale);
        // The same check is reused for the password, and it still writes the user name variable
        // rather than the password.
        while(!ValidateUserAndPassword(strPassword,strBlankMessage, cu))
        {
        	System.out.println("Not Valid Password.");
        	strPassword = cu.promptAndGetValueWithDefaultValue(strTitleMessage,"");  
        }
        // store the validated credentials
        consoleProxy.setVariable("$WEBLOGIC_USER_NAME$", strUserName);
        consoleProxy.setVariable("$WEBLOGIC_PASSWORD$", strPassword);
        System.out.println("Domain Nmame   " + strDomainName);
        System.out.println("Domain path   " + strDomainPath);
    }

   /**
    * Returns true when anything exists at the path, whether a plain file or a folder; any
    * exception, including one from a null argument, gives false.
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


    public boolean okToContinue(String strDomainName,String strDomainPath, ConsoleUtils cu)
   {
      try
      {
         
         // The length test is needed because an empty name leaves the path ending in a separator,
         // which points at the domains folder itself and would pass the existence test.
         if(strDomainName.length() > 0 && IsValidFolder(strDomainPath))
         {
        	 consoleProxy.setVariable("$WEBLOGIC_DOMAIN_NAME$", strDomainName);
        	 consoleProxy.setVariable("$WEBLOGIC_DOMAIN_PATH$",strDomainPath );
        	 // On calls made before the credential prompts these fields are still unset; the
        	 // variables are written again once the credentials have been read.
        	 consoleProxy.setVariable("$WEBLOGIC_USER_NAME$",strUserName );
        	 consoleProxy.setVariable("$WEBLOGIC_PASSWORD$",strPassword );
        	 return true;
         }
         else
         {
        	 String strMessage = consoleProxy.getValue("GetWebLogicDomain.NoSuchDomain",SetInitialForCode.locale);
        	 cu.wprintlnWithBreaks(strMessage);
        	 return false;
         }
       }
   	catch(Exception ex)
       {
   		// An exception, for example from a null name, counts as invalid, so the caller prompts
   		// again.
   		return false;
       }
         
   }

   public boolean ValidateUserAndPassword(String strValue,String strMessage, ConsoleUtils cu)
   {
	      try
	      {
	         
	         // Only emptiness is checked, so input made only of spaces passes.
	         if (strValue.length() > 0)
	         {
	               consoleProxy.setVariable("$WEBLOGIC_USER_NAME$",strUserName );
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
    
    public String getTitle()
    {
        return "";
    }
}
