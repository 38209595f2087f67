package fr.braratec.octodroid.ui.view.pager

// Empty
