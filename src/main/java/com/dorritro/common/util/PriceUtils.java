/*
 * Converts prices held as whole cents in a long to and from decimal amounts, and formats cents as
 * two-decimal text, with a forced plus sign, with a yuan sign, or with trailing zeros dropped. All
 * the conversions divide or multiply by 100. A float product and a percent label built from
 * hundredths sit alongside them.
 */
package com.dorritro.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PriceUtils {

    /**
     * Shared by formatMoneyText, toMoneyText and toMoneyTextWithUnit; the "#0" keeps a leading
     * zero, so 5 cents gives "0.05".
     */
    private static DecimalFormat moneyFormat = new DecimalFormat("#0.00");

    public static Double longPrice2DoublePrice(long price) {
        DecimalFormat df = new DecimalFormat("#.00");
        df.format(Long.valueOf(price) / 100.0);
        // For example, 1999 cents gives 19.99.
        return Long.valueOf(price) / 100.0;
    }

    public static Long doublePrice2LongPrice(double price) {
        // valueOf goes through the double's shortest decimal text, so 19.99 gives 1999; longValue
        // drops digits past the cent, so 1.999 gives 199.
        return BigDecimal.valueOf(price).movePointRight(2).longValue();
    }

    public static String longPrice2String(long price) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(Long.valueOf(price) / 100.0);
    }

    public static String longPrice2StringWithSign(long price) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // Zero also gets "+", giving "+0.00"; negative values already carry "-" from the format.
        if (price >= 0) {
            return "+" + df.format(Long.valueOf(price) / 100.0);
        }
        return df.format(Long.valueOf(price) / 100.0);
    }

    public static String formatMoneyText(String moneyNum) {
        return moneyFormat.format(StringUtils.safeParseDouble(moneyNum));
    }

    public static String toMoneyText(long priceInCent){
        return moneyFormat.format(priceInCent/100.0);
    }

    public static String toMoneyTextWithUnit(long priceInCent){
        return "¥" + moneyFormat.format(priceInCent/100.0);
    }

    public static String toMoneyTextWithoutEndZero(long priceInCent){
        DecimalFormat decimalFormat;
        // For example, 1200 gives "12", 1250 gives "12.5" and 1255 gives "12.55".
        if(priceInCent % 100 == 0){
            decimalFormat = new DecimalFormat("#0");
        } else if (priceInCent % 10 == 0) {
            decimalFormat = new DecimalFormat("#0.0");
        } else {
            decimalFormat = new DecimalFormat("#0.00");
        }
        return decimalFormat.format(priceInCent/100.0);
    }


    /**
     * Compute the multiplication of two params. <br/>
     * Return a new BigDecimal object,the value is the product of the two
     * params.<br/>
     * if both the two params' value equal to zero, return zero . <br/>
     *
     * @param f1
     *            multiplicand
     * @param f2
     *            multiplicand
     * @return the product
     */
    public static BigDecimal multiply(float f1, float f2) {
        // Going through Float.toString keeps 0.1f as 0.1 rather than its exact binary expansion.
        BigDecimal b1 = new BigDecimal(Float.toString(f1));
        BigDecimal b2 = new BigDecimal(Float.toString(f2));
        return b1.multiply(b2);
    }

    public static String getPercentText(int percent){
        // The input is in hundredths of a percent, so 500 gives "5%" and 1250 gives "12.5%".
        if(percent%100 == 0){
            return percent/100 + "%";
        }else{
            return percent/100.0f + "%";
        }
    }

}
