#!/usr/bin/env python3
"""Brings into the build every file of the given folders that compiles with what is built.
Usage (from a worktree root): python3 tools/fixpoint.py PATH_PREFIX [PATH_PREFIX...]
Each PATH_PREFIX is a prefix of lines of not-built.txt (e.g. src/main/java/fr/braratec/octodroid/config/).
It takes those files off not-built.txt, compiles with Maven (offline), puts back each file that has
an error, and repeats until the build passes. Prints what stayed off the list. Leaves not-built.txt
updated. Run only in your own worktree (it runs `mvn -o -q compile` there)."""
import re, subprocess, sys
prefixes = sys.argv[1:]
lines = [l.strip() for l in open("not-built.txt") if l.strip()]
trying = {l for l in lines if any(l.startswith(p) for p in prefixes)}
rest = [l for l in lines if l not in trying]
rnd = 0
while True:
    rnd += 1
    open("not-built.txt", "w").write("".join(l + "\n" for l in sorted(set(rest) | (set(lines) - set(rest) - trying))))
    # stale class files of files put back would hide their dependents' errors: compile from clean
    subprocess.run(["rm", "-rf", "target/classes", "target/src-filtered", "target/maven-status"])
    r = subprocess.run(["mvn", "-o", "-q", "compile"], capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0:
        break
    bad = set()
    for m in re.finditer(r"src-filtered/(src/main/java/[^\s:\[]+\.(?:kt|java))", out):
        bad.add(m.group(1))
    bad &= trying
    if not bad:
        print(out[-4000:])
        sys.exit("build fails outside the files tried")
    trying -= bad
    print(f"round {rnd}: {len(bad)} put back, {len(trying)} still tried", flush=True)
print(f"built now: {len(trying)} files")
for l in sorted(trying):
    print("  " + l)
