#!/usr/bin/env python3
"""Finds the closed set of main sources that compile, and writes the rest into pom.xml's
compile-exclude list. Run after `mvn generate-sources` (it needs R.java and the AAR classes)."""
import os, re, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
cp = subprocess.run(['mvn', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=/dev/stdout',
                     '-Dmdep.includeScope=compile'], capture_output=True, text=True).stdout.strip()
cp = ':'.join(p for p in cp.split(':') if p.endswith('.jar')) + ':target/classes'
roots = ('src/main/java/', 'stubs/java/')
allsrc = sorted(os.path.join(d, f) for r in roots for d, _, fs in os.walk(r) for f in fs if f.endswith('.java'))
gen = [os.path.join(d, f) for d, _, fs in os.walk('target/generated-sources/r') for f in fs if f.endswith('.java')]
ok = set(allsrc)
out = tempfile.mkdtemp()
while True:
    r = subprocess.run(['javac', '-nowarn', '-implicit:none', '-sourcepath', '', '-proc:none', '-d', out,
                        '-cp', cp, '-Xmaxerrs', '100000'] + gen + sorted(ok), capture_output=True, text=True)
    bad = set(m.group(1) for m in re.finditer(r'^((?:src/main|stubs)/java/\S+\.java):\d+: error', r.stderr, re.M))
    if r.returncode == 0:
        break
    if not bad:
        sys.exit(r.stderr[-3000:])
    ok -= bad
    print(len(ok), 'compile', file=sys.stderr)
excl = [p.split('/java/', 1)[1] for p in allsrc if p not in ok]
pom = open('pom.xml').read()
body = ''.join('            <exclude>%s</exclude>\n' % e for e in excl)
pom = re.sub(r'(<!-- files that don\'t compile yet: see README -->\n)(.*?)(          </excludes>)',
             lambda m: m.group(1) + body + m.group(3), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('%d of %d files compile; %d excluded' % (len(ok), len(allsrc), len(excl)))
