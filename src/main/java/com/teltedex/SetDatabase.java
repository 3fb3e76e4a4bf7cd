/*
 * Maps the user's database choice to a code in $DATABASE$, then prints it. Console and silent
 * installs search the text of $DATABASE_SUPPORT$ for each product name; other interfaces read one
 * flag variable per product and treat "1" as chosen. In both paths the tests run in a fixed order
 * and each hit overwrites $DATABASE$, so the last matching product wins. With no match, the
 * variable keeps its earlier value.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.regex.Pattern;

public class SetDatabase extends CustomCodeAction {

	public SetDatabase() {
		super();
	}

	public void install(InstallerProxy proxy) throws InstallException 
	{
		try {
			if (proxy.substitute("$INSTALLER_UI$").equalsIgnoreCase("CONSOLE") || 
				proxy.substitute("$INSTALLER_UI$").equalsIgnoreCase("SILENT")) 
			{
				Object databaseSupport = proxy.getVariable("$DATABASE_SUPPORT$");

				if (databaseSupport != null) {					
					// Each test is a substring search with find, not an exact comparison: a value
					// of "MsSQL2000, Oracle10g" sets MSSQL2000 here, then ORACLE10G below, and
					// ORACLE10G stays.
					if (Pattern.compile("MsSQL2000").matcher(databaseSupport.toString()).find())
						proxy.setVariable("$DATABASE$", "MSSQL2000");

					if (Pattern.compile("MsSQL2005").matcher(databaseSupport.toString()).find()) 
						proxy.setVariable("$DATABASE$", "MSSQL2005");
					
					if (Pattern.compile("MsSQL2008").matcher(databaseSupport.toString()).find()) 
						proxy.setVariable("$DATABASE$", "MSSQL2008");
					
					if (Pattern.compile("Oracle9i").matcher(databaseSupport.toString()).find()) 
						proxy.setVariable("$DATABASE$", "ORACLE9I");
					
					if (Pattern.compile("Oracle10g").matcher(databaseSupport.toString()).find()) 
						proxy.setVariable("$DATABASE$", "ORACLE10G");
					
					if (Pattern.compile("PostgreSQL7.3").matcher(databaseSupport.toString()).find()) 
						proxy.setVariable("$DATABASE$", "POSTGRESQL73");
				}
			} else {
				// All six flags are fetched up front; a null flag is skipped by the checks below.
				Object mssql2000Support = proxy.getVariable("$DATABASE_SUPPORT_MSSQL2000$");
				Object mssql2005Support = proxy.getVariable("$DATABASE_SUPPORT_MSSQL2005$");
				Object mssql2008Support = proxy.getVariable("$DATABASE_SUPPORT_MSSQL2008$");
				Object oracle9iSupport = proxy.getVariable("$DATABASE_SUPPORT_ORACLE9I$");
				Object oracle10gSupport = proxy.getVariable("$DATABASE_SUPPORT_ORACLE10G$");
				Object postgresql73Support = proxy.getVariable("$DATABASE_SUPPORT_POSTGRESQL73$");					

				// The null test comes first, so toString is never called on a missing flag.
				if (mssql2000Support != null) 
				{
					// equalsIgnoreCase accepts only "1"; any other value leaves $DATABASE$ as it
					// was.
					if (mssql2000Support.toString().equalsIgnoreCase("1"))
					{
						proxy.setVariable("$DATABASE$", "MSSQL2000");
					}
				}
				
				if (mssql2005Support != null) 
				{
					if (mssql2005Support.toString().equalsIgnoreCase("1"))
					{
						proxy.setVariable("$DATABASE$", "MSSQL2005");
					}
				}
				
				if (mssql2008Support != null) 
				{
					if (mssql2008Support.toString().equalsIgnoreCase("1"))
					{
						proxy.setVariable("$DATABASE$", "MSSQL2008");
					}
				}
				
				if (oracle9iSupport != null) 
				{
					if (oracle9iSupport.toString().equalsIgnoreCase("1"))
					{
						proxy.setVariable("$DATABASE$", "ORACLE9I");
					}
				}
				
				if (oracle10gSupport != null) 
				{
					if (oracle10gSupport.toString().equalsIgnoreCase("1"))
					{
						proxy.setVariable("$DATABASE$", "ORACLE10G");
					}
				}
				// Tested last, so a set PostgreSQL flag overrides every other flag that is set.
				if (postgresql73Support != null) 
				{
					if (postgresql73Support.toString().equalsIgnoreCase("1"))
					{
						proxy.setVariable("$DATABASE$", "POSTGRESQL73");
					}
				}
			}
		} catch (NullPointerException ex) {
			// The exception is printed and install continues to the final print below.
			ex.printStackTrace();
		}
		
		Object databaseName = proxy.getVariable("$DATABASE$");
		System.out.println("Database Server is " + databaseName.toString());
	}

	public void uninstall(UninstallerProxy proxy) throws InstallException 
	{	 
	}

	public String getInstallStatusMessage() {
		return "My Action";
	}

	public String getUninstallStatusMessage() {
		return "My Action";
	}
}
