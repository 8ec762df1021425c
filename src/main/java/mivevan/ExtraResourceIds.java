/*
 * Final class with no members.
 */
package mivevan;

public final class ExtraResourceIds {
}
