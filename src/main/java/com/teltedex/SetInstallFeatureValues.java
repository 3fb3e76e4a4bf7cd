/*
 * Turns a license key held in an installer variable into on/off flags for eleven product features,
 * which later install steps can read. install() checks the key against four fixed patterns in
 * turn. For each pattern it finds, it writes a full set of "1"/"0" values into the shared
 * installer variables. The third and fourth patterns also choose between two flag sets by the
 * platform's file separator. Each block runs on its own, so a later match overwrites the flags of
 * an earlier one, and the method ends by printing every flag to the console.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
	 * @see com.zerog.ia.api.pub.coreactions.Action# If key matches key specified in list then corresponding
	 *      feature value will be set on
	 */

public class SetInstallFeatureValues extends CustomCodeAction 
{
	/**
	 * Reads the key and the separator once, then runs the four checks in a fixed order. A flag
	 * that no matching block sets keeps the value the installer already held for it. Nothing is
	 * returned, and nothing is thrown by this code itself.
	 */
	public void install(InstallerProxy ip) throws InstallException {
	            	         	            
	             	//+++++++++++ User Security Info ++++++++++++++
	                String key = (String)ip.getVariable("$USER_LISENCE_KEY$");
	                // Logs the key as read, before any flag is changed.
	                System.out.println ("Key before setting  is   " + (String)ip.getVariable("$USER_LISENCE_KEY$"));
	                // The separator chooses the flag set for the third and fourth patterns: a
	                // backslash picks one set and a forward slash the other. Any other value
	                // leaves the flags for those two patterns untouched.
	                String ssdir=(String)ip.getVariable("$prop.file.separator$");
	
	                // The hyphens are escaped, so the pattern matches this literal text exactly
	                // and has no wildcard parts.
	                Pattern p = Pattern.compile("NGOF\\-701\\-21052007\\-21");
	                
	                // find() searches for the pattern anywhere in the key, so the key only has to
	                // contain this text, not equal it. A key with extra characters or spaces
	                // around it still matches.
	                Matcher m = p.matcher( key); // get a matcher object
	                
	                if (m.find())
	                {
	                	  // First pattern: all eleven features are switched on.
	                	  ip.setVariable("$ADMIN$","1");
	          	          ip.setVariable("$CONFIGSERVER$","1");
	          	          ip.setVariable("$PROCESSMODELER$","1");
	          	          ip.setVariable("$SERVER$","1");
	          	          ip.setVariable("$PROCESSMANAGER$","1");
	          	          ip.setVariable("$PROCESSCLIENT$","1");
	          	          ip.setVariable("$CLIENT$","1");
	          	          ip.setVariable("$DASHBOARD$","1");
	          	          ip.setVariable("$UTILITIES$","1");
	          	          ip.setVariable("$MANUALS$","1");
	          	          ip.setVariable("$OFSDK$","1");
	                }
	
	               // The Pattern and Matcher are reassigned for each check; only the key carries
	               // over from one check to the next.
	               p = Pattern.compile("NGOF\\-701\\-41052007\\-21");
	               m = p.matcher( key);
	               
	               if (m.find())
	               {
	                    // Second pattern: the first seven flags and UTILITIES are on, while
	                    // CLIENT, DASHBOARD, MANUALS and OFSDK are off.
	                    ip.setVariable("$ADMIN$","1");
	                    ip.setVariable("$CONFIGSERVER$","1");
	                    ip.setVariable("$PROCESSMODELER$","1");
	                    ip.setVariable("$SERVER$","1");
	                    ip.setVariable("$PROCESSMANAGER$","1");
	                    ip.setVariable("$PROCESSCLIENT$","1");
	                    ip.setVariable("$CLIENT$","0");
	                    ip.setVariable("$DASHBOARD$","0");
	                    ip.setVariable("$UTILITIES$","1");
	                    ip.setVariable("$MANUALS$","0");
	                    ip.setVariable("$OFSDK$","0");
	               }
	               
	               // Third pattern: which flags are set depends on the separator read above.
	               p = Pattern.compile("NGOF\\-701\\-51052007\\-21");
	               m = p.matcher( key);
	               
	               if (m.find())
	               {
	            	   // Backslash separator: only ADMIN and PROCESSMODELER are on.
	            	   if(ssdir.equals("\\"))
	            	   {
	            		   ip.setVariable("$ADMIN$","1");
	            		   ip.setVariable("$CONFIGSERVER$","0");
	            		   ip.setVariable("$PROCESSMODELER$","1");
	            		   ip.setVariable("$SERVER$","0");
	            		   ip.setVariable("$PROCESSMANAGER$","0");
	            		   ip.setVariable("$PROCESSCLIENT$","0");
	            		   ip.setVariable("$CLIENT$","0");
	            		   ip.setVariable("$DASHBOARD$","0");
	            		   ip.setVariable("$UTILITIES$","0");
	            		   ip.setVariable("$MANUALS$","0");
	            		   ip.setVariable("$OFSDK$","0");
	            	   }
	            	   
	            	   // Forward-slash separator: PROCESSMODELER, CLIENT, DASHBOARD, MANUALS and
	            	   // OFSDK are off, and every other flag is on.
	            	   if(ssdir.equals("/"))
	            	   {
	            		   ip.setVariable("$ADMIN$","1");
	            		   ip.setVariable("$CONFIGSERVER$","1");
	            		   ip.setVariable("$PROCESSMODELER$","0");
	            		   ip.setVariable("$SERVER$","1");
	            		   ip.setVariable("$PROCESSMANAGER$","1");
	            		   ip.setVariable("$PROCESSCLIENT$","1");
	            		   ip.setVariable("$CLIENT$","0");
	            		   ip.setVariable("$DASHBOARD$","0");
	            		   ip.setVariable("$UTILITIES$","1");
	            		   ip.setVariable("$MANUALS$","0");
	            		   ip.setVariable("$OFSDK$","0");
	            			            		   
	            	   }
	               }  
	               

	               // Fourth pattern, checked last, so its flags win whenever the key also contains
	               // one of the earlier patterns.
	               p = Pattern.compile("NGOF\\-701\\-31052007\\-21");
	               m = p.matcher( key);

	               if (m.find())
	               {
	            	   // Backslash separator: the same as the third pattern's backslash set, with
	            	   // CLIENT, DASHBOARD, MANUALS and OFSDK also on.
	            	   if(ssdir.equals("\\"))
	            	   {
	            		   ip.setVariable("$ADMIN$","1");
	            		   ip.setVariable("$CONFIGSERVER$","0");
	            		   ip.setVariable("$PROCESSMODELER$","1");
	            		   ip.setVariable("$SERVER$","0");
	            		   ip.setVariable("$PROCESSMANAGER$","0");
	            		   ip.setVariable("$PROCESSCLIENT$","0");
	            		   ip.setVariable("$CLIENT$","1");
	            		   ip.setVariable("$DASHBOARD$","1");
	            		   ip.setVariable("$UTILITIES$","0");
	            		   ip.setVariable("$MANUALS$","1");
	            		   ip.setVariable("$OFSDK$","1");
	            	   }
	            	   
	            	   // Forward-slash separator: every flag is on except PROCESSMODELER.
	            	   if(ssdir.equals("/"))
	            	   {
	            		   ip.setVariable("$ADMIN$","1");
	            		   ip.setVariable("$CONFIGSERVER$","1");
	            		   ip.setVariable("$PROCESSMODELER$","0");
	            		   ip.setVariable("$SERVER$","1");
	            		   ip.setVariable("$PROCESSMANAGER$","1");
	            		   ip.setVariable("$PROCESSCLIENT$","1");
	            		   ip.setVariable("$CLIENT$","1");
	            		   ip.setVariable("$DASHBOARD$","1");
	            		   ip.setVariable("$UTILITIES$","1");
	            		   ip.setVariable("$MANUALS$","1");
	            		   ip.setVariable("$OFSDK$","1");
	            			            		   
	            	   }
	               }  
	               
	               
	               
	               // Reads each flag back from the installer, so the log shows the values actually
	               // stored, not just the ones this method wrote.
	               System.out.println ("Admin is  " + (String)ip.getVariable("$ADMIN$"));
	               System.out.println ("CONFIGSERVER is  " + (String)ip.getVariable("$CONFIGSERVER$"));
	               System.out.println ("PROCESSMODELER is  " + (String)ip.getVariable("$PROCESSMODELER$"));
	               System.out.println ("SERVER is  " + (String)ip.getVariable("$SERVER$"));
	               System.out.println ("PROCESSMANAGER is  " + (String)ip.getVariable("$PROCESSMANAGER$"));
	               System.out.println ("PROCESSCLIENT is  " + (String)ip.getVariable("$PROCESSCLIENT$"));
	               System.out.println ("CLIENT is  " + (String)ip.getVariable("$CLIENT$"));
	               System.out.println ("DASHBOARD is  " + (String)ip.getVariable("$DASHBOARD$"));
	               System.out.println ("UTILITIES is  " + (String)ip.getVariable("$UTILITIES$"));
	               System.out.println ("MANUALS is  " + (String)ip.getVariable("$MANUALS$"));
	               System.out.println ("OFSDK is  " + (String)ip.getVariable("$OFSDK$"));
	               
	               
	}

	/**
	 * Uninstall does nothing, so these flags are only ever set during install.
	 */
	public void uninstall(UninstallerProxy uninstallerProxy)
			throws InstallException {
	}
/**
 * Both status messages are empty strings.
 */
public String getUninstallStatusMessage() {
		return "";
	}
	/**
	 * @see com.zerog.ia.api.pub.coreactions.Action# Message to be displayed during install.
	 */
	public String getInstallStatusMessage() {
		return "";
	}
}
