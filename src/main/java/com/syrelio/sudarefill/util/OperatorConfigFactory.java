/*
 * Builds a UssdReply holding the dial numbers and format strings for one mobile operator. "zain"
 * and "mtn" each get their own numbers and codes, and any other name gets the third set. All three
 * then share the same recharge, serial, confirm, SMS, payment and balance formats.
 */
package com.syrelio.sudarefill.util;

import android.net.Uri;
import android.util.Log;

import com.syrelio.sudarefill.models.UssdReply;

//this class is used to intialize a UssdReply with the proper config for an operator
public class OperatorConfigFactory {
    public static UssdReply createForOperator(String operatorName) {

        UssdReply ussdCommand = new UssdReply();

        Log.e("NewOperator", operatorName);
        // The comparison is exact and case-sensitive, so "Zain" falls to the default set; a null
        // name throws instead of reaching it.
        if (operatorName.equals("zain")) {

            Log.i("SetNewOperatorName", "zain");
            // Uri.encode turns the hash into "%23", so the code survives being placed in a URI,
            // where a bare hash would begin a fragment.
            ussdCommand.setAltCallNumber("*888" + Uri.encode("#"));
            ussdCommand.setCallNumber("123");
            ussdCommand.setDialFormat("*888*%1$s");
            // Positional specifiers let each operator place the same arguments in its own order;
            // here the first argument is used twice.
            ussdCommand.setTransferCode("*200*%2$s*%3$s*%1$s*%1$s");
            ussdCommand.setCallRequestCode("*121*%1$s");
            ussdCommand.setSmsNumber("2999");
        } else if (operatorName.equals("mtn")) {

            Log.i("SetNewOperatorName", "mtn");
            ussdCommand.setAltCallNumber("*141" + Uri.encode("#"));
            ussdCommand.setCallNumber("111");
            ussdCommand.setDialFormat("*131*%1$s");
            ussdCommand.setTransferCode("*121*%1$s*%3$s*%2$s");
            ussdCommand.setCallRequestCode("*122*1" + Uri.encode("#"));
            ussdCommand.setSmsNumber("2999");

        } else {

            Log.i("SetNewOperatorName", "sudani");
            ussdCommand.setAltCallNumber("*222" + Uri.encode("#"));
            ussdCommand.setCallNumber("120");
            ussdCommand.setDialFormat("*222*%1$s");
            ussdCommand.setTransferCode("*303*%3$s*%1$s*%2$s");
            ussdCommand.setCallRequestCode("*600*%1$s");
            ussdCommand.setSmsNumber("29999");

        }
        ussdCommand.setRechargeFormat("*3131*%1$s*%2$s#");
        ussdCommand.setSerialFormat("*1000*%1$s*أ#");
        ussdCommand.setCodeConfirmFormat("*0000*%1$s*%2$s*%3$s*%4$s#");
        ussdCommand.setSmsFormat("*3131*%1$s*%2$s#");
        ussdCommand.setPaymentFormat("*9200*%1$s*%3$s*%2$s*%4$s#");
        ussdCommand.setBalanceFormat("*3333*%1$s*%2$s*%3$s#");
        return ussdCommand;
    }
}
