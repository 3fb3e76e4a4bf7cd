/*
 * Checks the installer's actions, rules and checks one at a time through InstallerRun.run, which
 * hands Main.run an empty standard input and an argument list. In that list each NAME=value entry
 * sets an installer variable, each class name runs that step, and "-uninstall" makes the steps
 * after it run in uninstall mode, as the Sleep test shows by waiting twice. After a run the tests
 * read the variables back from CustomCodeProxy and search the printed text kept in
 * InstallerRun.strOutput. Files an action reads are written under the JUnit temporary folder.
 */
package com.teltedex;

import static com.teltedex.InstallerRun.run;
import static com.teltedex.InstallerRun.strOutput;
import static com.teltedex.InstallerRun.variable;
import static com.teltedex.InstallerRun.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The actions and the rule, each run by garlania.Main as the installer runs it
public class ActionsTest
{
    /**
     * A fresh empty folder for each test, removed afterwards, so files written by one test never
     * reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void SetInitialForCodeTakesTheInstallerLocale() throws Exception
    {
        // run returns Main's exit code, 0 here; the chosen locale is read from the static field
        // SetInitialForCode.locale rather than from a variable.
        assertEquals(0, run("", "INSTALLER_LOCALE=fr", "com.teltedex.SetInitialForCode"));
        assertEquals(new Locale("fr"), SetInitialForCode.locale);
    }

    @Test
    public void AbortSilentInstallationPrintsAndEndsTheRunWithCode0() throws Exception
    {
        // SetFeaturesFlag follows the abort in the same run; with a feature count of 0 it would
        // set APP_SERVER_FLAG to FALSE, as the off-Windows launch test shows, so a null flag here
        // shows the run stopped after the abort while still returning 0.
        assertEquals(0, run("", "CHOSEN_INSTALL_FEATURE_NUM=0", "com.teltedex.AbortSilentInstallation", "com.teltedex.SetFeaturesFlag"));
        assertTrue(strOutput.contains("An earlier version of TelteDex is installed"));
        assertNull(variable("APP_SERVER_FLAG"));
    }

    @Test
    public void SetApplicationServerFromTheConsoleAnswerOrTheGuiChoice() throws Exception
    {
        // In the silent UI the answer arrives quoted: the quotes are dropped, APP_SERVER gets the
        // upper-case name without dash or dots (JBOSS-4.0.2 becomes JBOSS402) and
        // APP_SERVER_STRING the lower-case text.
        run("", "INSTALLER_UI=SILENT", "USER_APPSERVER=\"JBOSS-4.0.2\"", "com.teltedex.SetApplicationServer");
        assertEquals("JBOSS402", variable("APP_SERVER"));
        assertEquals("jboss-4.0.2", variable("APP_SERVER_STRING"));
        // In the Swing UI the choice comes from the per-server result variable set to 1, not from
        // a typed answer.
        run("", "INSTALLER_UI=SWING", "USER_INPUT_RESULT_JBOSS402=1", "com.teltedex.SetApplicationServer");
        assertEquals("JBOSS402", variable("APP_SERVER"));
    }

    @Test
    public void SetDatabaseFromTheConsoleAnswerOrTheGuiChoice() throws Exception
    {
        // The console answer "Oracle10g" is unquoted and upper-cased to ORACLE10G.
        run("", "INSTALLER_UI=CONSOLE", "DATABASE_SUPPORT=\"Oracle10g\"", "com.teltedex.SetDatabase");
        assertEquals("ORACLE10G", variable("DATABASE"));
        // Of the two per-database variables the one set to 1 is taken and the one at 0 is passed
        // over.
        run("", "INSTALLER_UI=SWING", "DATABASE_SUPPORT_MSSQL2005=1", "DATABASE_SUPPORT_ORACLE9I=0", "com.teltedex.SetDatabase");
        assertEquals("MSSQL2005", variable("DATABASE"));
    }

    @Test
    public void SetFeaturesFlagFromTheChosenFeatures() throws Exception
    {
        // CHOSEN_INSTALL_FEATURE_NUM says how many numbered CHOSEN_INSTALL_FEATURE_n entries are
        // read, here entries 1 and 2.
        run("", "CHOSEN_INSTALL_FEATURE_NUM=2", "CHOSEN_INSTALL_FEATURE_1=WebClient", "CHOSEN_INSTALL_FEATURE_2=Dashboard",
            "com.teltedex.SetFeaturesFlag");
        // WebClient maps to APP_SERVER_FLAG and Dashboard to DASHBOARD_FLAG; each flag is the
        // upper-case text TRUE or FALSE, and the flags of unchosen features are set to FALSE
        // rather than left unset.
        assertEquals("TRUE", variable("APP_SERVER_FLAG"));
        assertEquals("TRUE", variable("DASHBOARD_FLAG"));
        assertEquals("FALSE", variable("PROCESS_MODELER_FLAG"));
        assertEquals("FALSE", variable("UTILITIES_FLAG"));
        assertEquals("FALSE", variable("CONFIG_SERVER_FLAG"));
    }

    // the licence keys stay in force: a key that is not on the list unlocks nothing
    @Test
    public void SetInstallFeatureValuesSetsNoFeatureForAnUnknownKey() throws Exception
    {
        assertEquals(0, run("", "USER_LISENCE_KEY=NGOF-000-00000000-00", "com.teltedex.SetInstallFeatureValues"));
        // The printed line must match exactly, including the double and triple spaces around "is".
        assertTrue(strOutput.contains("Key before setting  is   NGOF-000-00000000-00"));
        // Neither feature variable is created at all, so both read back as null.
        assertNull(variable("ADMIN"));
        assertNull(variable("OFSDK"));
    }

    @Test
    public void SetInstallsetOnKeyKeepsTheInstallSetForAnUnknownKey() throws Exception
    {
        run("", "USER_INPUT_RESULT_KEY=ZZZZ", "CHOSEN_INSTALL_SET=Typical", "com.teltedex.SetInstallsetOnKey");
        // The key result variable holds an unknown key, so the install set chosen before stays
        // Typical.
        assertEquals("Typical", variable("CHOSEN_INSTALL_SET"));
    }

    @Test
    public void SetInstallsetOnKeyConsoleUnwrapsTheKey() throws Exception
    {
        run("", "USER_INPUT_KEY=\"ZZZZ\"", "CHOSEN_INSTALL_SET=Typical", "com.teltedex.SetInstallsetOnKeyConsole");
        // The console variant takes USER_INPUT_KEY with its quotes, strips them and prints the
        // bare key on a line of its own.
        assertTrue(strOutput.contains("\nZZZZ\n"));
        assertEquals("Typical", variable("CHOSEN_INSTALL_SET"));
    }

    @Test
    public void SetLicenseKeyEncodesTheInstallDateThenWaitsOnUninstall() throws Exception
    {
        // The licence file starts with one line of text; SetLicenseKey rewrites it in an encoded
        // form that is read back below.
        File fileLicence = write(tmp.getRoot(), "OmniScan.lic", "NG-OMNISCAN\n");
        long lStart = System.currentTimeMillis();
        // One run: the install step writes the file, then after -uninstall the same class waits
        // SLEEP_TIME milliseconds.
        run("", "USER_INSTALL_DIR=" + tmp.getRoot(), "SLEEP_TIME=300", "com.teltedex.SetLicenseKey", "-uninstall", "com.teltedex.SetLicenseKey");
        // At least the 300 ms of SLEEP_TIME must have passed before the run returned.
        assertTrue(System.currentTimeMillis() - lStart >= 300);
        String strEncoded = new String(Files.readAllBytes(fileLicence.toPath()), "UTF-8");
        StringBuilder sbDecoded = new StringBuilder();
        // The first character is the offset, and its code is subtracted from each following
        // character: with an offset of code 5, a character of code 83 decodes to code 78, 'N'.
        for (int idx = 1; idx < strEncoded.length(); idx++)
        {
            sbDecoded.append((char)(strEncoded.charAt(idx) - strEncoded.charAt(0)));
        }
        // The decoded text is N# followed by today's date as two-digit day, two-digit month and
        // four-digit year with no separators.
        assertEquals("N#" + new SimpleDateFormat("ddMMyyyy").format(new Date()), sbDecoded.toString());
    }

    @Test
    public void SleepWaitsOnInstallAndOnUninstall() throws Exception
    {
        long lStart = System.currentTimeMillis();
        run("", "SLEEP_TIME=200", "com.teltedex.Sleep", "-uninstall", "com.teltedex.Sleep");
        // SLEEP_TIME of 200 ms applies in both modes, so the two runs of Sleep take at least 400
        // ms together.
        assertTrue(System.currentTimeMillis() - lStart >= 400);
    }

    @Test
    public void CheckingTransactionxmlLooksForTheNcmCategory() throws Exception
    {
        // CheckingTransactionxml reads wfs_library/Transaction.xml under USER_MAGIC_FOLDER_3, here
        // holding an NCM CategoryName entry.
        write(tmp.getRoot(), "wfs_library/Transaction.xml", "<Categories><CategoryName>NCM</CategoryName></Categories>");
        run("", "APP_SERVER=WEBSPHERE61", "USER_MAGIC_FOLDER_3=" + tmp.getRoot(), "com.teltedex.CheckingTransactionxml");
        // These results are the lower-case strings true and false, unlike the TRUE and FALSE
        // feature flags.
        assertEquals("true", variable("Transactionxml"));
        assertEquals("true", variable("ncmentry"));
        // For JBOSS402 the same folder gives Transactionxml false and ncmentry is never set, so
        // the result depends on APP_SERVER and not only on the file.
        run("", "APP_SERVER=JBOSS402", "USER_MAGIC_FOLDER_3=" + tmp.getRoot(), "com.teltedex.CheckingTransactionxml");
        assertEquals("false", variable("Transactionxml"));
        assertNull(variable("ncmentry"));
    }

    @Test
    public void ReadingConfigrationFileTakesTheLocationPath() throws Exception
    {
        // The text of Configurations/Location/Path in applib/Omni_Configurations.xml under
        // USER_MAGIC_FOLDER_3 becomes USER_MAGIC_FOLDER_4.
        write(tmp.getRoot(), "applib/Omni_Configurations.xml",
            "<Configurations><Location><Path>/opt/omnidocs/bin</Path></Location></Configurations>");
        run("", "APP_SERVER=ORACLE10GR2", "USER_MAGIC_FOLDER_3=" + tmp.getRoot(), "com.teltedex.ReadingConfigrationFile");
        assertEquals("/opt/omnidocs/bin", variable("USER_MAGIC_FOLDER_4"));
    }

    @Test
    public void MakePostSQLScriptAppendsTheListedProceduresInOrder() throws Exception
    {
        File filePost = write(tmp.getRoot(), "mssql/docdb/Post.sql", "PRE\n");
        write(tmp.getRoot(), "mssql/docdb/StoredProcedures/a.sql", "CREATE PROCEDURE A");
        write(tmp.getRoot(), "mssql/docdb/StoredProcedures/b.sql", "CREATE PROCEDURE B");
        // sp_sequence.txt lists procedure files in the order they are appended; missing.sql has no
        // file and is skipped without failing the run.
        write(tmp.getRoot(), "mssql/docdb/sp_sequence.txt", "b.sql\nmissing.sql\na.sql\n");
        run("", "USER_MAGIC_FOLDER_4=" + tmp.getRoot(), "DATABASE=MSSQL2005", "com.teltedex.MakePostSQLScript");
        assertEquals("PRE\n\n~\n\nCREATE PROCEDURE B\n\n~\n\nCREATE PROCEDURE A\n\n~\n\n",
            new String(Files.readAllBytes(filePost.toPath()), "UTF-8"));
        // the script cannot be written where the database's folder is missing: the installer is told
        run("", "USER_MAGIC_FOLDER_4=" + tmp.getRoot(), "DATABASE=ORACLE10G", "com.teltedex.MakePostSQLScript");
        // The failure shows in the printed output as a NonfatalInstallException with this message.
        assertTrue(strOutput.contains("NonfatalInstallException: Unable to build the post SQL script"));
    }

    @Test
    public void rulepostsqlCreatesPostSqlAndLooksForTheSummaryTable() throws Exception
    {
        // Only the folder exists; for ORACLE10G, whose folder is oracle/docdb, rulepostsql must
        // create Post.sql itself.
        File filePost = new File(tmp.getRoot(), "oracle/docdb/Post.sql");
        filePost.getParentFile().mkdirs();
        run("", "USER_MAGIC_FOLDER_4=" + tmp.getRoot(), "DATABASE=ORACLE10G", "com.teltedex.rulepostsql");
        assertTrue(filePost.isFile());
        // An empty Post.sql has no BRSummaryTable, so the flag is the string false.
        assertEquals("false", variable("BR_SUMMARY_FLAG_EXIST"));
        // Once the file creates BRSummaryTable the same rule reports true.
        write(tmp.getRoot(), "oracle/docdb/Post.sql", "CREATE TABLE BRSummaryTable (id int)");
        run("", "USER_MAGIC_FOLDER_4=" + tmp.getRoot(), "DATABASE=ORACLE10G", "com.teltedex.rulepostsql");
        assertEquals("true", variable("BR_SUMMARY_FLAG_EXIST"));
    }

    @Test
    public void checkingJbossInstanceTellsABlankOrExistingInstance() throws Exception
    {
        // An instance is a folder under server/ of JBOSS_PATH; only default exists here.
        new File(tmp.getRoot(), "server/default").mkdirs();
        run("", "JBOSS_PATH=" + tmp.getRoot(), "JBOSS_INSTANCE_NAME=default", "com.teltedex.checkingJbossInstance");
        assertEquals("false", variable("instanceblank"));
        assertEquals("true", variable("InstanceAlreadyExist"));
        // A name with no folder under server/ gives InstanceAlreadyExist false.
        run("", "JBOSS_PATH=" + tmp.getRoot(), "JBOSS_INSTANCE_NAME=teltedex", "com.teltedex.checkingJbossInstance");
        assertEquals("false", variable("InstanceAlreadyExist"));
        // When the run sets no JBOSS_INSTANCE_NAME, instanceblank is true.
        run("", "JBOSS_PATH=" + tmp.getRoot(), "com.teltedex.checkingJbossInstance");
        assertEquals("true", variable("instanceblank"));
    }

    @Test
    public void RulestartWebLogicHoldsUntilTheClassPathIsInTheScript() throws Exception
    {
        // The rule prints its result as "class = value": true while the script's CLASSPATH line
        // lacks the OFWEBLOGIC_CLASSPATH entry, false once it has it.
        write(tmp.getRoot(), "startWebLogic.sh", "CLASSPATH=${WEBLOGIC_CLASSPATH}\n");
        run("", "WEBLOGIC_DOMAIN_PATH=" + tmp.getRoot(), "com.teltedex.RulestartWebLogic");
        assertTrue(strOutput.contains("com.teltedex.RulestartWebLogic = true"));
        write(tmp.getRoot(), "startWebLogic.sh", "CLASSPATH=${OFWEBLOGIC_CLASSPATH}:${WEBLOGIC_CLASSPATH}\n");
        run("", "WEBLOGIC_DOMAIN_PATH=" + tmp.getRoot(), "com.teltedex.RulestartWebLogic");
        assertTrue(strOutput.contains("com.teltedex.RulestartWebLogic = false"));
        // With a Windows os.name the same folder, whose .sh script now has the entry, gives true
        // again, so that script does not decide the result there.
        run("", "WEBLOGIC_DOMAIN_PATH=" + tmp.getRoot(), "prop.os.name=Windows 2003", "com.teltedex.RulestartWebLogic");
        assertTrue(strOutput.contains("com.teltedex.RulestartWebLogic = true"));
    }
}
