// Stand-in for Fragmentation's ExtraTransaction (me.yokeyword.fragmentation, not served): the
// project only hands it on, it adds no transaction options.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
}
