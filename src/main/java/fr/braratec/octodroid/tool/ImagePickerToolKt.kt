package fr.braratec.octodroid.tool
