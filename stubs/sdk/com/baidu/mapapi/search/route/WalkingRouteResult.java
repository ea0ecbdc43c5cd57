// Stand-in for the Baidu search SDK's walking route result (no registry serves that SDK): a type
// the route listener names; the stand-in plans driving routes only, so none is ever made.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
