/*
 * An empty final class with no members.
 */
package mivevan;

public final class Placeholder
{

}
