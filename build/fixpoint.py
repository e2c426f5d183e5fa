# Developer tool for the left-out.txt staging (not part of the build): compiles src/main/java and stubs/
# with kotlinc then javac, drops the files with errors until the rest compiles, and writes the
# resulting left-out list to $OUT. Run from the root after `mvn -B compile` and
# `mvn -q dependency:build-classpath -DincludeScope=compile -DexcludeTypes=aar -Dmdep.outputFile=target/jars.compile`;
# `python3 build/fixpoint.py left-out.txt` starts from the current list.
import subprocess, re, os, sys, glob, shutil
ROOT=os.environ.get('ROOT', os.getcwd()); SRC=ROOT+'/src/main/java'; T=ROOT+'/target'
KOUT=os.environ.get('KOUT','/tmp/kout.'+str(os.getpid())); JOUT=KOUT+'.j'
M=os.path.expanduser('~/.m2/repository/')
KCP=':'.join(M+p for p in ['org/jetbrains/kotlin/kotlin-compiler/1.9.24/kotlin-compiler-1.9.24.jar','org/jetbrains/kotlin/kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar','org/jetbrains/kotlin/kotlin-script-runtime/1.9.24/kotlin-script-runtime-1.9.24.jar','org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar','org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar','org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.1/kotlinx-coroutines-core-jvm-1.8.1.jar','org/jetbrains/annotations/23.0.0/annotations-23.0.0.jar'])
jars=open(os.environ.get('JARS', ROOT+'/target/jars.compile')).read().strip()
CP=T+'/aar-classes:'+jars
R=T+'/generated-sources/r'
rfiles=[os.path.join(d,f) for d,_,fs in os.walk(R) for f in fs if f.endswith('.java')]
extra=[os.path.join(d,f) for d,_,fs in os.walk(ROOT+'/stubs') for f in fs if f.endswith(('.java','.kt'))] if os.path.isdir(ROOT+'/stubs') else []
allf=sorted(os.path.relpath(os.path.join(d,f),SRC) for d,_,fs in os.walk(SRC) for f in fs if f.endswith(('.kt','.java')))
out=set(l.strip() for l in open(sys.argv[1])) if len(sys.argv)>1 else set()
def decl_file(fq, cur):
    pkg,_,name=fq.rpartition('.')
    # nested: try progressively
    parts=fq.split('.')
    for i in range(len(parts)-1,0,-1):
        p='/'.join(parts[:i]); n=parts[i]
        for f in cur:
            if os.path.dirname(f)==p and re.search(r'\b(class|interface|object)\s+'+re.escape(n)+r'\b', open(os.path.join(SRC,f),errors='replace').read()):
                return f
    return None
it=0
while True:
    it+=1
    cur=[f for f in allf if f not in out]
    kt=[os.path.join(SRC,f) for f in cur if f.endswith('.kt')]
    jv=[os.path.join(SRC,f) for f in cur if f.endswith('.java')]
    shutil.rmtree(KOUT,ignore_errors=True)
    r=subprocess.run(['java','-Xmx8g','-cp',KCP,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-language-version','1.9','-jvm-target','17','-Xno-call-assertions','-Xno-param-assertions','-Xnullability-annotations=@android.annotation:ignore','-nowarn','-cp',CP,'-d',KOUT]+kt+jv+rfiles+extra,capture_output=True,text=True)
    log=r.stdout+r.stderr
    bad=set()
    for m in re.finditer(r'^(\S+?\.kt):\d+:\d+: error', log, re.M):
        bad.add(os.path.relpath(os.path.abspath(m.group(1)),SRC))
    for m in re.finditer(r'^\s+class (\S+), unresolved supertypes', log, re.M):
        f=decl_file(m.group(1),cur)
        if f: bad.add(f)
    bad={b for b in bad if not b.startswith('..')}
    if r.returncode!=0 and not bad:
        print(log[-3000:]); sys.exit(1)
    print('iter',it,'kotlin bad',len(bad),flush=True)
    if bad: out|=bad; continue
    # javac
    shutil.rmtree(JOUT,ignore_errors=True); os.makedirs(JOUT)
    r=subprocess.run(['javac','-nowarn','-Xlint:none','-Xmaxerrs','100000','-proc:none','-d',JOUT,'-classpath',KOUT+':'+CP]+jv+rfiles+[e for e in extra if e.endswith('.java')],capture_output=True,text=True)
    log=r.stdout+r.stderr
    bad=set(os.path.relpath(os.path.abspath(m.group(1)),SRC) for m in re.finditer(r'^(\S+?\.java):\d+: error', log, re.M))
    bad={b for b in bad if not b.startswith('..')}
    if r.returncode!=0 and not bad:
        print(log[-3000:]); sys.exit(1)
    print('iter',it,'java bad',len(bad),flush=True)
    if not bad: break
    out|=bad
open(os.environ.get('OUT','/tmp/left-out.'+str(os.getpid())),'w').write(''.join(f+'\n' for f in sorted(out)))
print('in build', len(allf)-len(out), 'out', len(out), 'written to', os.environ.get('OUT','/tmp/left-out.'+str(os.getpid())))
