/*
 * Preference key names, each built from RateAppHelper's class string plus a suffix.
 */
package mivevan;

interface StorageKeys {
    String COUNTER_KEY = RateAppHelper.class.toString() + "_COUNTER";
    String REVIEW_DONE_KEY = RateAppHelper.class.toString() + "_REVIEW_PROCESS_DONE";
}
