// Stand-in for Fast Android Networking (com.androidnetworking), which no reachable registry serves.
// Request priority; kept on the request (OkHttp itself has no priorities).
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
