// Stand-in for Jmix, which no registry here serves: only the members that the add-on calls.
package io.jmix.flowui

class FlowuiConfiguration
