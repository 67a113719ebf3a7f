package pl.norririo.treespot.coretreespotbridge.router

import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment

class Router(val segments: List<RouteSegment>)
