package fr.braratec.octodroid.fragment
