package fr.braratec.octodroid.activity
