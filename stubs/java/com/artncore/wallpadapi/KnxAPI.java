/*
 * Stand-in (not the maker's code): the KNX lighting controller. Callers only declare a field of
 * this type (the KNX lighting popup reaches the devices through MultiControl), so it has no members.
 */
package com.artncore.wallpadapi;

public class KnxAPI {
}
